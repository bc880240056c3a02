// Stand-in for the Google Mobile Ads start-up manager (u4.s2_2): no network; a start completes at
// once and runs the queued start callbacks.
package u4;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.gms.internal.ads.xt;

public final class s2_2 {
    public static final s2_2 h = new s2_2();
    public final Object a = new Object(), e = new Object();
    /** Callbacks waiting for the start to finish. */
    public final ArrayList<s4.b_2> b = new ArrayList<>();
    /** c: a start is running; d: the start has finished. */
    public boolean c, d;
    public final Settings f = new Settings();
    /** The request configuration. */
    public final Object g = new Object();

    public static s2_2 c() {
        return h;
    }

    /** Connects to the settings manager; the stand-in's is always there. */
    public void a(Context context) {
    }

    /** The start status: true once finished. */
    public boolean b() {
        return d;
    }

    /** Runs the start, then the queued callbacks. */
    public void e(Context context) {
        ArrayList<s4.b_2> callbacks;
        synchronized (a) {
            c = false;
            d = true;
            callbacks = new ArrayList<>(b);
            b.clear();
        }
        for (s4.b_2 callback : callbacks) {
            callback.a();
        }
    }

    /** The remote settings manager; it has nothing to set here. */
    public static final class Settings {
        public void w1(r2_2 listener) {
        }

        public void u0(xt adapterCreator) {
        }
    }
}
