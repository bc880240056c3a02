// Stand-in for the ads SDK internal gms.internal.ads.t80 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface t80 {
}
