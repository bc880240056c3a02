// Stand-in for the ads SDK internal gms.internal.ads.vs (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class vs implements Runnable {
    public vs(long start, ps engine, at listener, bt factory, ArrayList list) {
    }

    @Override
    public void run() {
    }
}
