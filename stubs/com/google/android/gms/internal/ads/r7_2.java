// Stand-in for the ads SDK internal gms.internal.ads.r7_2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class r7_2 {
    public Object i;
}
