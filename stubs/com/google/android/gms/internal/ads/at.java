// Stand-in for the ads SDK internal gms.internal.ads.at (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface at {
    void e();
}
