// Stand-in for the ads SDK internal gms.internal.ads.ap0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class ap0 {
    public ap0(d30 executor, vo0 display) {
    }
}
