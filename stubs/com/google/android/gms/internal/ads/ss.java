// Stand-in for the ads SDK internal gms.internal.ads.ss (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class ss {
    public ss(long start, ps engine, at listener, bt factory, ArrayList list) {
    }
}
