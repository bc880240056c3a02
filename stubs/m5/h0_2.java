// Stand-in for play-services' SignInCoordinator callback (m5.h0_2, library copy, no behaviour).
package m5;

public interface h0_2 {
}
