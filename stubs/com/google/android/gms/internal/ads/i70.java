// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface i70 {
    void l(String error, int code, String failingUrl, boolean success);
}
