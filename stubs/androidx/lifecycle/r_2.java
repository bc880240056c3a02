// Stand-in for an R8-merged ads SDK holder (androidx.lifecycle.r_2, library copy, no behaviour).
package androidx.lifecycle;

public final class r_2 {
    public Object a;

    public r_2(int kind) {
    }
}
