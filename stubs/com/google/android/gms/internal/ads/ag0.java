// Stand-in for the ads SDK internal gms.internal.ads.ag0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface ag0 {
    ag0 a(tb1 provider);

    ag0 c(nc1 provider);

    v80 f();
}
