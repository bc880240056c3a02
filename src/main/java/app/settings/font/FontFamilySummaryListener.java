/*
 * Keeps the font family preference's summary current: whenever a changed shared-preference key
 * equals that preference's key, the summary is reset to the family read from Prefs, and other keys
 * are ignored.
 */
package app.settings.font;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import java.util.Objects;

import app.settings.Prefs;

public final class FontFamilySummaryListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Preference fontFamilyPreference;

    public FontFamilySummaryListener(final Preference fontFamilyPreference) {
        this.fontFamilyPreference = fontFamilyPreference;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        if (Objects.equals(s, this.fontFamilyPreference.getKey())) {
            this.fontFamilyPreference.setSummary(Prefs.PrefUtil.getFontFamily());
        }
    }
}
