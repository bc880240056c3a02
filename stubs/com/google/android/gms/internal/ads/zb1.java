// Stand-in for the ads SDK internal gms.internal.ads.zb1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface zb1 {
    boolean b(String url);
}
