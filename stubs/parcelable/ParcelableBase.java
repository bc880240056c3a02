// Stand-in for play-services' AbstractSafeParcelable (library copy, no behaviour).
package parcelable;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    /**
     * Throws here; the real AbstractSafeParcelable returns 0.
     */
    @Override
    public int describeContents() {
        throw null;
    }
}
