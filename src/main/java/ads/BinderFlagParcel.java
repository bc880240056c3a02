/*
 * Carries one boolean and one binder across a Binder call as a parcelable, written as field ids 1
 * and 2 between the e6_2.H and e6_2.O calls.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.e6_2;

import parcelable.ParcelableBase;

public final class BinderFlagParcel extends ParcelableBase {
    public static final Parcelable.Creator<BinderFlagParcel> CREATOR = new BinderFlagParcelCreator();

    public final IBinder binder;

    public final boolean enabled;

    public BinderFlagParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = e6_2.H(parcel, 20293);
        e6_2.v(parcel, 1, this.enabled);
        e6_2.y(parcel, 2, this.binder);
        e6_2.O(parcel, header);
    }
}
