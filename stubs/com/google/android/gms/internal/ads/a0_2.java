// Stand-in for the ads SDK internal gms.internal.ads.a0_2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.List;

public final class a0_2 {
    public static a0_2 r;

    public static List k(Object element) {
        throw null;
    }
}
