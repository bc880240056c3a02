// Stand-in for the ads SDK internal gms.internal.ads.k30 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface k30 {
    void f(Object value);
}
