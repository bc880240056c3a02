// Stand-in for the ads SDK internal gms.internal.ads.is1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class is1 {
    public static ListenableFuture G(ListenableFuture future, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        throw null;
    }
}
