// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public class j8_2 {
    public long o;

    public j8_2(t6_2 builder) {
    }
}
