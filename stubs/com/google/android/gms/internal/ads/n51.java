// Stand-in for the ads SDK internal gms.internal.ads.n51 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class n51 {
    public n51(Context context, i20 client, ScheduledExecutorService scheduler, d30 executor) {
    }
}
