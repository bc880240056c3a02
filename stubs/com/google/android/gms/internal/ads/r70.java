// Stand-in for the ads SDK internal gms.internal.ads.r70 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface r70 {
    n80 h();
}
