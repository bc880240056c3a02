// Stand-in for play-services' ConnectionResult (k5.b_2, library copy, no behaviour).
package k5;

public final class b_2 {
    public int i;

    public b_2(int code) {
    }
}
