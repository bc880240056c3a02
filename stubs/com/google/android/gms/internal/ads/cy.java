// Stand-in for the ads SDK internal gms.internal.ads.cy (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class cy {
}
