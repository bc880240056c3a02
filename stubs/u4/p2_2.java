// Stand-in for the ads start-up task run on an executor (u4.p2_2): runs the start.
package u4;

import android.content.Context;

public class p2_2 implements Runnable {
    public final s2_2 a;
    public final Context b;

    public p2_2(s2_2 manager, Context context) {
        a = manager;
        b = context;
    }

    @Override
    public void run() {
        a.e(b);
    }
}
