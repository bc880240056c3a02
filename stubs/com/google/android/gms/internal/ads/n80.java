// Stand-in for the ads SDK internal gms.internal.ads.n80 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class n80 {
    public cg0 l;
    public gj0 k;
    public bm0 m;
    public ic0 n;

    public Built f() {
        throw null;
    }

    public static final class Built {
        public te0 a() {
            throw null;
        }
    }
}
