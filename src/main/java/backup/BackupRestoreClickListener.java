package backup;

import android.content.Intent;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;

import app.settings2.SettingsFragment;

/**
 * Opens the recovery screen on its first page, the backup folder.
 */
public final class BackupRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public BackupRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(), RecoveryActivity.class);
        intent.putExtra("PURPOSE", 0);
        fragment.startActivity(intent);
        return true;
    }
}
