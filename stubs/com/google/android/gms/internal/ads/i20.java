// Stand-in for the ads SDK internal gms.internal.ads.i20 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface i20 {
}
