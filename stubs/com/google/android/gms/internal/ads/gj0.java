// Stand-in for the ads SDK internal gms.internal.ads.gj0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface gj0 {
}
