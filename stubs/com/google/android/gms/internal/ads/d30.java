// Stand-in for the ads SDK internal gms.internal.ads.d30 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface d30 {
}
