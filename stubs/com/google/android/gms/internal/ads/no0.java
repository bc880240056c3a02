// Stand-in for the ads SDK internal gms.internal.ads.no0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class no0 {
    public no0(d30 executor, vo0 helper, ap0 bridge) {
    }
}
