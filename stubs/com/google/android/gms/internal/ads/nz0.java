// Stand-in for the ads SDK internal gms.internal.ads.nz0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface nz0 {
}
