// Stand-in for the ads SDK internal gms.internal.ads.hg1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface hg1 {
    void f0(boolean value);

    Object n();
}
