// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter and used by the ads copies (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface ie2 {
    void d(j8_2 format);

    void k(cs0 value);
}
