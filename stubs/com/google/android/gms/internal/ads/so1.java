// Stand-in for the ads SDK internal gms.internal.ads.so1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class so1 {
    public up1 y() {
        throw null;
    }

    public void v(Object element) {
    }
}
