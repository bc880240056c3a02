// Stand-in for the ads SDK's BinderFlagParcel creator (library copy, no behaviour).
package ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class BinderFlagParcelCreator implements Parcelable.Creator<BinderFlagParcel> {
    @Override
    public BinderFlagParcel createFromParcel(Parcel source) {
        throw null;
    }

    @Override
    public BinderFlagParcel[] newArray(int size) {
        // Throws NullPointerException, where a Parcelable.Creator returns a new array with size
        // entries.
        throw null;
    }
}
