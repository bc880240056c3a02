// Stand-in for the ads SDK internal gms.internal.ads.jw0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class jw0 {
    public boolean b;
    public cy h;
    public concurrent.ListenableFuture a;
    public ScheduledExecutorService g;

    public void a() {
    }
}
