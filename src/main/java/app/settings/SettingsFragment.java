/*
 * Settings screen built from the pref_general XML. onCreate looks up each preference by its string
 * key, shows its stored value as the summary and attaches a change or click listener.
 * updateSummary is also called from SettingsCallbacks after a value changes. openPlayStore opens
 * the store listing in the store app or, failing that, in any app that handles web links.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.base.BaseApp;
import app.base.CallbackHandler;

import app.ui.controls.ScreenEventListener;

import com.bravovel.elegantteleprompter.R;

import actions.IndexedPreferenceListener;
import actions.PrivacyPolicyClickListener;
import actions.RemoteSettingsClickListener;

import listeners.SummaryChangeListener;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
    /**
     * Shared by every instance and attached to the line spacing and flip preferences.
     */
    public static final SummaryChangeListener summaryListener = new SummaryChangeListener();

    public static void updateSummary(Preference pref, String value) {
        if (pref instanceof androidx.preference.ListPreference) {
            ListPreference listPreference = (ListPreference) pref;
            // Maps a stored value to the list entry shown to the user; a value that is not among
            // the entry values gives index -1 and clears the summary.
            int prefIndex = listPreference.findIndexOfValue(value);
            pref.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
        } else
            pref.setSummary(value);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_general);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PreferenceFragmentCompat calls onCreatePreferences from its own onCreate, so the
        // preferences exist only after this call and the findPreference lookups below can find
        // them.
        super.onCreate(savedInstanceState);
        Preference preference;

        setHasOptionsMenu(true);

        if ((preference = findPreference(getString(R.string.pref_language_key))) != null) {
            Context context = preference.getContext();
            // Reads the language from the app's own preference store and uses SYSTEM_DEFAULT when
            // nothing has been saved.
            updateSummary(preference, BaseApp.getPrefs(context).getString(context.getString(R.string.pref_language_key), "SYSTEM_DEFAULT"));
            preference.setOnPreferenceChangeListener(new CallbackHandler(this));
        }

        if ((preference = findPreference(getString(R.string.pref_orientation_key))) != null) {
            Context context = preference.getContext();
            // Reads the orientation from the default shared preferences under the preference's own
            // key, with an empty default.
            updateSummary(preference, PreferenceManager.getDefaultSharedPreferences(context).getString(preference.getKey(), ""));
            preference.setOnPreferenceChangeListener(new app.settings.SettingsCallbacks(this));
        }

        if ((preference = findPreference(getString(R.string.pref_text_size_key))) != null) {
            // FontScreenCallbacks casts its target to SettingsFragment when clicked.
            preference.setOnPreferenceClickListener(new FontScreenCallbacks(this));
        }

        if ((preference = findPreference(getString(R.string.remote_settings_key))) != null) {
            preference.setOnPreferenceClickListener(new RemoteSettingsClickListener(this));
        }

        if ((preference = findPreference(getString(R.string.backup_restore_key))) != null) {
            preference.setOnPreferenceClickListener(new ScreenEventListener(this));
        }

        if ((preference = findPreference(getString(R.string.pref_privacy_policy))) != null) {
            preference.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
        }

        if ((preference = findPreference(getString(R.string.pref_share_crash_logs))) != null) {
            preference.setOnPreferenceChangeListener(new IndexedPreferenceListener(1));
        }

        if ((preference = findPreference(getString(R.string.pref_version))) != null) {
            preference.setSummary("3.60");
        }

        // Unlike the preferences above, line spacing and flip are not null-checked, so both keys
        // must exist in pref_general or onCreate throws.
        preference = findPreference(getString(R.string.pref_line_spacing_key));
        preference.setOnPreferenceChangeListener(summaryListener);
        Context lineSpacingContext = preference.getContext();
        updateSummary(preference, PreferenceManager.getDefaultSharedPreferences(lineSpacingContext).getString(preference.getKey(), ""));

        preference = findPreference(getString(R.string.pref_flip_key));
        preference.setOnPreferenceChangeListener(summaryListener);
        Context flipContext = preference.getContext();
        updateSummary(preference, PreferenceManager.getDefaultSharedPreferences(flipContext).getString(preference.getKey(), ""));
    }

    /**
     * First targets the store app by its package; if no activity handles that, opens the same
     * listing as a web page. If no app handles the web page either, the second startActivity
     * throws ActivityNotFoundException.
     */
    public static void openPlayStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.elegantteleprompter.paid"));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.elegantteleprompter.paid")));
        }
    }
}
