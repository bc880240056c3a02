// Stand-in for the ads SDK internal gms.internal.ads.t21 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class t21 implements cb2 {
    @Override
    public abstract s21 e();
}
