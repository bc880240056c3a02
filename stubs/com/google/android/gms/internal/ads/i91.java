// Stand-in for the ads SDK internal gms.internal.ads.i91 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class i91 {
    public i91(d30 executor) {
    }
}
