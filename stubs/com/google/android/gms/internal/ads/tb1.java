// Stand-in for the ads SDK internal gms.internal.ads.tb1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface tb1 {
}
