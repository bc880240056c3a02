// Stand-in for the ads SDK internal gms.internal.ads.te0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class te0 {
    public hf1 b(Object request) {
        throw null;
    }

    public Object c() {
        throw null;
    }
}
