// Stand-in for the ads SDK internal gms.internal.ads.md1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface md1 {
}
