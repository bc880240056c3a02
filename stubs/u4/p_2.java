// Stand-in for the ads client's service locator (u4.p_2, library copy, no behaviour).
package u4;

public final class p_2 {
    public static p_2 f;
    public n_2 b;
}
