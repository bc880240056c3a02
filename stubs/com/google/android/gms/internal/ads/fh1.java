// Stand-in for the ads SDK internal gms.internal.ads.fh1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class fh1 {
    public void b() {
    }
}
