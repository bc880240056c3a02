// Stand-in for the ads SDK internal gms.internal.ads.bp0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class bp0 implements cb2 {
    public cb2 b;
}
