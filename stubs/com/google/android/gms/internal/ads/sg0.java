// Stand-in for the ads SDK internal gms.internal.ads.sg0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class sg0 {
    public boolean k;

    public void Z(zzdif error) {
    }
}
