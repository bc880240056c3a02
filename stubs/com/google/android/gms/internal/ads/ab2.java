// Stand-in for the ads SDK internal gms.internal.ads.ab2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.Set;

public abstract class ab2 implements cb2 {
    @Override
    public abstract Set e();
}
