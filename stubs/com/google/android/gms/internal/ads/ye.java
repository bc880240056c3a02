// Stand-in for the ads SDK internal gms.internal.ads.ye (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.Parcel;

public abstract class ye extends Binder {
    public ye(String descriptor) {
    }

    public abstract boolean s4(int code, Parcel data, Parcel reply);
}
