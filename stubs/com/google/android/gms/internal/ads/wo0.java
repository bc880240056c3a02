// Stand-in for the ads SDK internal gms.internal.ads.wo0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class wo0 implements cb2 {
    @Override
    public abstract vo0 e();
}
