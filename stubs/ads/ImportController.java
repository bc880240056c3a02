// Stand-in for the ads SDK's AppEventListenerParcel creator (library copy, no behaviour).
package ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImportController implements Parcelable.Creator<AppEventListenerParcel> {
    @Override
    public AppEventListenerParcel createFromParcel(Parcel source) {
        throw null;
    }

    @Override
    public AppEventListenerParcel[] newArray(int size) {
        // Throws NullPointerException, where a Parcelable.Creator returns a new array with size
        // entries.
        throw null;
    }
}
