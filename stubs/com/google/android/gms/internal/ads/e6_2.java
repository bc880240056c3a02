// Stand-in for the ads SDK internal gms.internal.ads.e6_2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class e6_2 {
    public static int H(Parcel parcel, int header) {
        throw null;
    }

    public static void v(Parcel parcel, int id, boolean value) {
    }

    public static void y(Parcel parcel, int id, IBinder value) {
    }

    public static void O(Parcel parcel, int header) {
    }

    public static void S(Object value, Class<?> type) {
    }

    public static void P(Object value) {
    }
}
