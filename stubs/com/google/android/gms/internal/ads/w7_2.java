// Stand-in for a Google Mobile Ads internal type, merged into app.ui.controls.SampleTrackWriter (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class w7_2 {
    public int d;

    public abstract void a();

    public abstract void b();
}
