/*
 * One click listener shared by several screens. The action code picks what happens, and target
 * must be of the type that action casts to, or onClick throws ClassCastException.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bravovel.elegantteleprompter.recovery.ui.RestoreFragment;

import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import overlay.FloatingWindowController;

import popup.PopupPanel;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((PopupMenu) target).show();
                break;
            case 1:
                FloatingWindowController controller = (FloatingWindowController) target;
                Intent settings = new Intent(controller.context, SettingsActivity.class);
                // Lets the activity start from the controller's context even when that context is
                // not an Activity.
                settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controller.context.startActivity(settings);
                break;
            case 2:
                ((RestoreFragment) target).viewModel.setCurrentPage(-1);
                break;
            // Any action other than 0, 1 or 2 closes the PopupPanel target.
            default:
                PopupPanel fragment = (PopupPanel) target;
                fragment.close();
        }
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
