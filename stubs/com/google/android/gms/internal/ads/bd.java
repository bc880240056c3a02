// Stand-in for the ads SDK internal gms.internal.ads.bd (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class bd implements Runnable {
    public bd(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
