/*
 * Copies each new preference value into that preference's summary through
 * SettingsFragment.updateSummary, using toString so any value type works, and always returns true
 * so the change is stored.
 */
package listeners;

import androidx.preference.Preference;

import app.settings.SettingsFragment;

/**
 * Shows a changed value as the preference's summary and lets it be stored.
 */
public final class SummaryChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment.updateSummary(preference, newValue.toString());
        return true;
    }
}
