// Stand-in for the ads SDK internal gms.internal.ads.zv (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class zv {
}
