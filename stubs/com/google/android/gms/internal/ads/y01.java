// Stand-in for the ads SDK internal gms.internal.ads.y01 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class y01 {
    public y01(Context context, ql0 logger) {
    }
}
