// Stand-in for the ads SDK internal gms.internal.ads.cb2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface cb2 {
    Object e();
}
