// Stand-in for the ads SDK internal gms.internal.ads.oh (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class oh implements Runnable {
    public oh(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
