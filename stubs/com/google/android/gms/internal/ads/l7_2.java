// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface l7_2 {
    void b(nk1 trackGroup, r0_2 extractor, w7_2 builder);

    void c(uf1 sample);
}
