// Stand-in for the ads SDK's preferences reader (app.ads.internal.c_2, library copy, no behaviour).
package app.ads.internal;

import android.content.Context;

public final class c_2 {
    public static Object a(Context context, String name) {
        throw null;
    }
}
