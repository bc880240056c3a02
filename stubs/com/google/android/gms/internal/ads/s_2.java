// Stand-in for the ads SDK internal gms.internal.ads.s_2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class s_2 implements Runnable {
    public s_2(ps engine, int kind, String content) {
    }

    @Override
    public void run() {
    }
}
