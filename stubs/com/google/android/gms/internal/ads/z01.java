// Stand-in for the ads SDK internal gms.internal.ads.z01 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class z01 implements cb2 {
    public cb2 a, b;
}
