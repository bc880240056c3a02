// Stand-in for the ads SDK internal gms.internal.ads.n00 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class n00 {
    public n00(vt0 callback, o00 ad) {
    }
}
