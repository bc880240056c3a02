// Stand-in for the ads SDK internal gms.internal.ads.dl2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface dl2 {
    up1 d(int rendererIndex, gi0 group, int[] tracks);
}
