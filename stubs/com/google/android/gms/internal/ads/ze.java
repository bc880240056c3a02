// Stand-in for the ads SDK internal gms.internal.ads.ze (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ze {
    public static void b(Parcel parcel) {
    }
}
