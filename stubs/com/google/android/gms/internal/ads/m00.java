// Stand-in for the ads SDK internal gms.internal.ads.m00 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class m00 {
    public wk h;
}
