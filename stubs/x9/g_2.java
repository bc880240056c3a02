// Stand-in for Kotlin's Intrinsics (x9.g_2, library copy, no behaviour).
package x9;

public final class g_2 {
    public static void e(Object value, String name) {
    }
}
