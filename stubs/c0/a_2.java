// Stand-in for an ads SDK flag holder (c0.a_2, library copy, no behaviour).
package c0;

public final class a_2 {
    public static a_2 u;
    public boolean a;
}
