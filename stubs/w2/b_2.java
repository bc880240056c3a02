// Stand-in for a consent-manager lambda (w2.b_2, library copy, no behaviour).
package w2;

public final class b_2 implements o7.d_2 {
    public Object h, i;
}
