// Stand-in for the ads SDK's service locator (t4.q, library copy, no behaviour).
package t4;

public final class q {
    public static q A;
    public app.ads.internal.v_2 m;
    public app.ads.internal.o1_2 c;
    public Object j;
    public Errors g;

    public static final class Errors {
        public void h(String where, Throwable error) {
        }

        public void b() {
        }
    }
}
