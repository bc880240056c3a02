/*
 * Accepts every preference change and acts on the new value only when built with index 1.
 */
package actions;

import androidx.preference.Preference;

/**
 * Change listener chosen by index. Index 1, the share crash logs switch, turns crash report
 * collection on or off.
 */
public final class IndexedPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final int index;

    public IndexedPreferenceListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (index == 1) {
            // The cast means index 1 must be attached to a preference whose values are Booleans.
            x7.d_2.a().a.c((Boolean) newValue);
        }
        return true;
    }
}
