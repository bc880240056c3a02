/*
 * Handles the specific-settings help dialog's button: when the dialog's checkbox is ticked, it
 * stores true under NO_SPECIFIC_SETTINGS_HELP in the activity's preferences.
 */
package app.preview;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.bravovel.elegantteleprompter.R;

public final class SpecificSettingsHelpListener implements DialogInterface.OnClickListener {
    public final PreviewActivityBase activity;
    public final View dialogView;

    public SpecificSettingsHelpListener(PreviewActivityBase activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final CheckBox checkBox = this.dialogView.findViewById(R.id.no_specific_settings_help);
        if (checkBox.isChecked()) activity.prefs.edit().putBoolean("NO_SPECIFIC_SETTINGS_HELP", true).apply();
    }
}
