// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface m1_2 {
    void b(j8_2 format);

    void e(int size, uf1 sample);

    void c(long timeUs, int flags, int size, int offset, Object cryptoData);
}
