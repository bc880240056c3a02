// Stand-in for the ads SDK internal gms.internal.ads.dl (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public final class dl {
    public final Object c = new Object();
    public LinkedHashMap b;

    public r7_2 a() {
        throw null;
    }
}
