// Stand-in for the ads SDK internal gms.internal.ads.xg (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class xg {
    public static void c(xg target) {
    }
}
