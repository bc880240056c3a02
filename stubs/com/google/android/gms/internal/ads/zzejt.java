// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public class zzejt extends Exception {
    public zzejt(String message, int code) {
        super(message);
    }
}
