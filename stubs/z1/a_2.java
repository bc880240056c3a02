// Stand-in for androidx.tracing's Trace (z1.a_2): a() is isEnabled (library copy, no behaviour).
package z1;

public final class a_2 {
    public static boolean a() {
        throw null;
    }
}
