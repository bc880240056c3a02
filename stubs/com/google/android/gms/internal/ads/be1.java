// Stand-in for the ads SDK internal gms.internal.ads.be1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class be1 {
    public static u4.n2_2 d(int code, Object first, Object second) {
        throw null;
    }
}
