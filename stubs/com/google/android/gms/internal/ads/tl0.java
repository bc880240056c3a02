// Stand-in for the ads SDK internal gms.internal.ads.tl0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface tl0 {
    void k(boolean immersive, Context context, sg0 listener) throws zzdif;
}
