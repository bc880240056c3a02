// Stand-in for the ads SDK internal gms.internal.ads.ng1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface ng1 {
}
