// Stand-in for the ads SDK internal gms.internal.ads.j41 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface j41 {
}
