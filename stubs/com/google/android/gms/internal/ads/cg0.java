// Stand-in for the ads SDK internal gms.internal.ads.cg0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class cg0 {
    public cg0(d90 state) {
    }
}
