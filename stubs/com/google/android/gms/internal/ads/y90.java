// Stand-in for the ads SDK internal gms.internal.ads.y90 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface y90 {
    void q(zv value, int count);
}
