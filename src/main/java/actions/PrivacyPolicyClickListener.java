/*
 * Builds an ACTION_VIEW intent from an address kept as a string resource and starts it through the
 * settings fragment that owns the preference.
 */
package actions;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.R;

import app.settings.SettingsFragment;

/**
 * Opens the privacy policy page in a browser.
 */
public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PrivacyPolicyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_link))));
        // Returning true marks the click as handled.
        return true;
    }
}
