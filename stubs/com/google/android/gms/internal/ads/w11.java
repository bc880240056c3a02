// Stand-in for the ads SDK internal gms.internal.ads.w11 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface w11 {
}
