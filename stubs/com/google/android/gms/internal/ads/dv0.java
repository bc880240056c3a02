// Stand-in for the ads SDK internal gms.internal.ads.dv0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class dv0 {
    public void a() {
    }
}
