// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class kl1 {
    public static int a;
}
