// Stand-in for a consent manager (w2.c_2, library copy, no behaviour).
package w2;

public final class c_2 {
    public Object f;
    public boolean d;
    public kotlin.jvm.functions.Function0<?> e;

    public void a(kotlin.jvm.functions.Function0<?> onConsent) {
    }
}
