// Stand-in for the ads SDK internal gms.internal.ads.ns (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class ns implements Runnable {
    public ns(ps engine, int kind, String content) {
    }

    @Override
    public void run() {
    }
}
