// Stand-in for the ads SDK internal gms.internal.ads.dc (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class dc {
    public dc(int kind, Object target) {
    }
}
