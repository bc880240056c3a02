// Stand-in for the ads SDK internal gms.internal.ads.u70 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public abstract class u70 implements cb2 {
    public abstract Context a();
}
