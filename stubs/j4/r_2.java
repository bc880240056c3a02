// Stand-in for Firebase transport's SQLite event store (j4.r_2), merged into
// app.createscript.CallbackAdapter and app.base.CallbackHandler; no job runs it.
package j4;

public class r_2 {
    public static z3.b_2 m;
    public l4.a_2 i;

    public void g(long count, f4.c_2.a_2 reason, String logSource) {
    }

    public interface a_2 {
        Object apply(Object o);
    }
}
