// Stand-in for the ads SDK internal gms.internal.ads.q20 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface q20 {
}
