// Stand-in for the ads SDK internal gms.internal.ads.ic0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class ic0 {
    public ic0(int kind, Object target) {
    }
}
