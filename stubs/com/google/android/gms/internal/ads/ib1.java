// Stand-in for the ads SDK internal gms.internal.ads.ib1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ib1 {
    public H h;

    public static final class H {
        public Executor a() {
            throw null;
        }
    }
}
