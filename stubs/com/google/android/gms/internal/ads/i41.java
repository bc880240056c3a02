// Stand-in for the ads SDK internal gms.internal.ads.i41 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class i41 {
    public L l;

    public static final class L {
        public D d;
    }

    public static final class D {
        public u4.n2_2.Listener c;
    }
}
