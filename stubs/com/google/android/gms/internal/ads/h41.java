// Stand-in for the ads SDK internal gms.internal.ads.h41 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class h41 {
    public h41(int adType) {
    }
}
