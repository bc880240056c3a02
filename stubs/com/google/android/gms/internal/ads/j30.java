// Stand-in for the ads SDK internal gms.internal.ads.j30 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface j30 {
    void o();
}
