// Stand-in for the ads SDK internal gms.internal.ads.va1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class va1 {
    public u4.n2_2.Listener d;
}
