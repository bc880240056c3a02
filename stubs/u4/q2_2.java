// Stand-in for the ads start-up task run on the other executor (u4.q2_2): runs the start.
package u4;

import android.content.Context;

public final class q2_2 extends p2_2 {
    public q2_2(s2_2 manager, Context context) {
        super(manager, context);
    }
}
