// Stand-in for the ads client flag store (u4.r_2): u4.r_2.d.c.a(flag) reads a flag's value.
package u4;

import com.google.android.gms.internal.ads.fk;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final a_2 c = new a_2();

    public static final class a_2 {
        public Object a(fk flag) {
            return flag.a;
        }
    }
}
