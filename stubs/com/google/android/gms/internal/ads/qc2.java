// Stand-in for the ads SDK internal gms.internal.ads.qc2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class qc2 {
    public static int V;
}
