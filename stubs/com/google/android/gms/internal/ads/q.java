// Stand-in for the ads SDK internal gms.internal.ads.q (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class q implements Runnable {
    public q(ps engine, int kind, String content) {
    }

    @Override
    public void run() {
    }
}
