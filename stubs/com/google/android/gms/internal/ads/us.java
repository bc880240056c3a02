// Stand-in for the ads SDK internal gms.internal.ads.us (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class us {
    public us(bt factory, ps engine, androidx.lifecycle.r_2 holder) {
    }
}
