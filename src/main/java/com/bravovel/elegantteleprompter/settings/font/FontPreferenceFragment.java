/*
 * Shows the font settings from R.xml.pref_font and keeps the font-family entry's summary equal to
 * the current font family. super.onCreate runs onCreatePreferences, so the tree exists before the
 * entry is looked up. The summary is set once here, and after that FontFamilySummaryListener
 * updates it while it is registered. Clicks on the entry go to FontSettingsCallback.
 */
package com.bravovel.elegantteleprompter.settings.font;

import android.os.Bundle;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.R;

import java.util.Objects;

import app.base.BaseApp;
import app.settings.font.FontFamilySummaryListener;
import app.settings.font.FontSettingsCallback;
import app.settings.Prefs;

/**
 * Shows the font settings.
 */
public final class FontPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {

    public FontFamilySummaryListener fontListener;

    public static final int DEFAULT_VALUE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preference fontPreference =  findPreference(getString(R.string.pref_font_family_key));
        // A missing entry throws NullPointerException here, before any listener is registered.
        Objects.requireNonNull(fontPreference);
        fontPreference.setSummary(Prefs.PrefUtil.getFontFamily());
        fontListener = new FontFamilySummaryListener(fontPreference);
        // Kept in a field because SharedPreferences holds listeners weakly. It is unregistered in
        // onDestroy.
        BaseApp.prefs.registerOnSharedPreferenceChangeListener(fontListener);
        fontPreference.setOnPreferenceClickListener(new FontSettingsCallback(this));
    }

    @Override public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) { addPreferencesFromResource(R.xml.pref_font); }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy in which onCreate threw before it assigned the listener.
        if (fontListener != null) BaseApp.prefs.unregisterOnSharedPreferenceChangeListener(fontListener);
        fontListener = null;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
