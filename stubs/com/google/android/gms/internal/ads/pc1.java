// Stand-in for the ads SDK internal gms.internal.ads.pc1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class pc1 {
    public L l;

    public static final class L {
        public u4.n2_2.Listener e;
        public D d;
    }

    public static final class D {
        public void y() {
        }
    }
}
