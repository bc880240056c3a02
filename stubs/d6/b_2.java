// Stand-in for play-services' sign-in client builder (d6.b_2, library copy, no behaviour).
package d6;

public final class b_2 {
}
