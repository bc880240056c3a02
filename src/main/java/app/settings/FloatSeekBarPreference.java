/*
 * Shows an int seek bar while reading and writing a float preference.
 */
package app.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SeekBarPreference;

/**
 * A seek bar whose value is stored as a Float, the type that Prefs.PrefUtil.getTextSize reads.
 */
public class FloatSeekBarPreference extends SeekBarPreference {

    public FloatSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistInt(int value) {
        // A stored size that rounds to the shown value is kept as it is.
        return value == getPersistedInt(~value) || persistFloat(value);
    }

    @Override
    protected int getPersistedInt(int defaultReturnValue) {
        // Every read rounds the stored float to the nearest int the slider can show.
        return Math.round(getPersistedFloat(defaultReturnValue));
    }
}
