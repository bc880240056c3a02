// Stand-in for the ads SDK internal gms.internal.ads.kl (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class kl {
    public kl(ScheduledExecutorService scheduler) {
    }
}
