// Stand-in for the ads SDK internal gms.internal.ads.g41 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface g41 {
    void b(u4.x3 request, String adUnitId, h41 format, f31 listener);

    boolean a();
}
