// Stand-in for the ads SDK internal gms.internal.ads.fe0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class fe0 {
    public fe0(int kind, Object first, Object second, Object third) {
    }
}
