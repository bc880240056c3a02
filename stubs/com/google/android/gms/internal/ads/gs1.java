// Stand-in for the ads SDK internal gms.internal.ads.gs1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface gs1 {
    void c(Object result);

    void j(Throwable error);
}
