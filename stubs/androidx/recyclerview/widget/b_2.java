// Stand-in for an R8-merged enum-name helper (androidx.recyclerview.widget.b_2.d(int), library copy, no behaviour).
package androidx.recyclerview.widget;

public final class b_2 {
    public static String d(int value) {
        throw null;
    }
}
