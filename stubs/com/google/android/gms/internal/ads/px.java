// Stand-in for the ads SDK internal gms.internal.ads.px (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class px {
    public static px a(Context context) {
        throw null;
    }

    public void d(String where, Throwable error) {
    }
}
