// Stand-in for play-services' IAccountAccessor (n5.h_2, library copy, no behaviour).
package n5;

public interface h_2 {
    final class a_2 {
        public static int h;
    }
}
