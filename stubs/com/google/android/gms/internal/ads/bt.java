// Stand-in for the ads SDK internal gms.internal.ads.bt (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bt {
    public Context b;
    public y20 d;
    public String c;
}
