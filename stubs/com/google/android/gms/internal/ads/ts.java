// Stand-in for the ads SDK internal gms.internal.ads.ts (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class ts {
    public ts(bt factory, long start, at listener, ps engine) {
    }
}
