/*
 * Handles the OK button of the what's-new dialog; the checkbox is read when the button is clicked,
 * not when the listener is built.
 */
package listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bravovel.elegantteleprompter.whatsnew.WhatsNewDialog;

/**
 * Closes the what's-new dialog; with "don't show again" ticked the stored text is dropped.
 */
public final class OkButtonListener implements View.OnClickListener {
    public final WhatsNewDialog dialog;
    public final AppCompatCheckBox notShowAgain;

    public OkButtonListener(WhatsNewDialog dialog, AppCompatCheckBox notShowAgain) {
        this.dialog = dialog;
        this.notShowAgain = notShowAgain;
    }

    @Override
    public void onClick(View view) {
        // With the box unticked, the WHATS_NEW entry is left as it was; in both cases the dialog
        // finishes.
        if (notShowAgain.isChecked()) dialog.preferences.edit().remove("WHATS_NEW").apply();
        dialog.finish();
    }
}
