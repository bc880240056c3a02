/*
 * Saves and restores the scroll spot across view-state saves, writing two ints after the parent
 * state.
 */
package autoscroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Instance state of an AutoScrollView: its scroll spot (character offset and space from the top).
 */
public final class SavedState extends View.BaseSavedState {
    public final int scrollSpotOffset;
    public final int scrollSpotTopSpace;

    public SavedState(Parcelable superState, int scrollSpotOffset, int scrollSpotTopSpace) {
        super(superState);
        this.scrollSpotOffset = scrollSpotOffset;
        // Both values are kept unchanged; this class reads and writes them but does not check
        // their range.
        this.scrollSpotTopSpace = scrollSpotTopSpace;
    }

    public SavedState(Parcel source) {
        super(source);
        // Read order must match writeToParcel: offset first, then top space, both after the
        // parent's state.
        scrollSpotOffset = source.readInt();
        scrollSpotTopSpace = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(scrollSpotOffset);
        out.writeInt(scrollSpotTopSpace);
    }

    /**
     * The framework needs this public static CREATOR to rebuild the state from a Parcel; newArray
     * only allocates an empty array.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
