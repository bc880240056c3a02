// Stand-in for the ads SDK internal gms.internal.ads.uk (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;

public final class uk {
    public BlockingQueue a;
    public LinkedHashMap b;

    public LinkedHashMap a(LinkedHashMap first, LinkedHashMap second) {
        throw null;
    }

    public void b(LinkedHashMap values, r7_2 result) {
    }
}
