// Stand-in for an ads SDK manager (app.ads.internal.v_2, library copy, no behaviour).
package app.ads.internal;

import android.content.Context;

public final class v_2 {
    public void a(Context context) {
    }

    public boolean f(Context context, String first, String second) {
        throw null;
    }

    public void b(Context context, String first, String second) {
    }
}
