// Stand-in for the ads SDK internal gms.internal.ads.nc1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface nc1 {
}
