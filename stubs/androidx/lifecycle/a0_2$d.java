// Stand-in for lifecycle's ViewModel factory lambda (androidx.lifecycle.a0_2$d, library copy, no behaviour).
package androidx.lifecycle;

public final class a0_2$d {
    public static Object i;
}
