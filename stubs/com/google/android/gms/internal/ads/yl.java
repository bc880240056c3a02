// Stand-in for the ads SDK threading flags (gms.internal.ads.yl): all off, so start-up and loads
// run on the calling thread.
package com.google.android.gms.internal.ads;

public final class yl {
    public static final fk a = new fk(false), b = new fk(false), i = new fk(false);
}
