// Stand-in for the ads SDK internal gms.internal.ads.wg0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface wg0 {
    void o();
}
