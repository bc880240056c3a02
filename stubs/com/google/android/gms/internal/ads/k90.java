// Stand-in for the ads SDK internal gms.internal.ads.k90 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class k90 {
    public k90(t80 component, c5.f_2 module, e6_2 helper, cg0 state) {
    }
}
