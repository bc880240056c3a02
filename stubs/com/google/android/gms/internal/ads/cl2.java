// Stand-in for the ads SDK internal gms.internal.ads.cl2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class cl2 {
    public cl2(int rendererIndex, gi0 group, int trackIndex, yk2 parameters, int support, String language) {
    }
}
