// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class nk1 {
    public long b;
    public long c;

    public abstract long c();

    public abstract long d();
}
