// Stand-in for the ads SDK internal gms.internal.ads.aa1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class aa1 {
    public aa1(int kind, Object target) {
    }
}
