// Stand-in for the Google Mobile Ads AdRequest (n4.e_2) and its Builder (e_2.a_2).
package n4;

public class e_2 {
    /** The request data, taken from the builder. */
    public final a_2 a;

    public e_2(a_2 builder) {
        a = builder;
    }

    public static class a_2 {
    }
}
