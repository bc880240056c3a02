// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface k60 {
    k60 v();

    void v4(Object value);
}
