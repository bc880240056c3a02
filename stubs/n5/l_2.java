// Stand-in for play-services' Preconditions (n5.l_2, library copy, no behaviour).
package n5;

public final class l_2 {
    public static void g(Object reference) {
    }
}
