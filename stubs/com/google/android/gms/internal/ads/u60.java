// Stand-in for the ads SDK internal gms.internal.ads.u60 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class u60 {
    public static void e0(u60 target) {
    }
}
