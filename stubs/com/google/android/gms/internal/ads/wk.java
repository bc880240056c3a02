// Stand-in for the ads SDK internal gms.internal.ads.wk (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public class wk {
    public static wk o;
}
