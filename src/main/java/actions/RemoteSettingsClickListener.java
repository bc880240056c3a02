/*
 * Starts the RemoteSettings activity with an explicit intent from the settings fragment and
 * reports the click as handled.
 */
package actions;

import android.content.Intent;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.remote.RemoteSettings;

import app.settings.SettingsFragment;

/**
 * Opens the remote key bindings screen.
 */
public final class RemoteSettingsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public RemoteSettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // getActivity supplies the intent's context, so the fragment must still be attached when
        // the click arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), RemoteSettings.class));
        return true;
    }
}
