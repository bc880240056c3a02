// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public class t6_2 {
    public long n;
    public String j;

    public t6_2() {
    }

    public t6_2(j8_2 format) {
    }
}
