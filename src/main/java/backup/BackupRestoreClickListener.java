package backup;

import androidx.preference.Preference;

import app.settings2.SettingsFragment;
import app.ui.controls.ScreenEventListener;

/**
 * Opens the recovery screen on its first page, the backup folder, as ScreenEventListener does.
 */
public final class BackupRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public BackupRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return new ScreenEventListener(fragment).onPreferenceClick(preference);
    }
}
