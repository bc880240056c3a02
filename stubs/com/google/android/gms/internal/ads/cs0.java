// Stand-in for the ads SDK internal gms.internal.ads.cs0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class cs0 {
    public int a;
}
