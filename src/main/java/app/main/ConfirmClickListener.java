/*
 * Dialog click handler that calls SettingsFragment.openPlayStore with the activity, whichever
 * button index is passed.
 */
package app.main;

import android.content.DialogInterface;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import app.settings.SettingsFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public ConfirmClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment.openPlayStore(activity);
    }
}
