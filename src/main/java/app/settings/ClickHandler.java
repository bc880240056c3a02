package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.widget.u1_2;

import app.viewmodel2.RestoreFragment;

import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import overlay.FloatingWindowController;

import popup.PopupPanel;

/**
 * One listener for several click targets. The action chooses the branch and the type that target
 * must have.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                u1_2 popupMenu = (u1_2) target;
                i_2 menuPopupHelper = popupMenu.c;
                // If b() is false and f is null, this throws IllegalStateException instead of
                // showing the menu at offset 0,0.
                if (!menuPopupHelper.b()) {
                    boolean shown = true;
                    if (menuPopupHelper.f == null) {
                        shown = false;
                    } else {
                        menuPopupHelper.d(0, 0, false, false);
                    }
                    if (!shown) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            case 1:
                FloatingWindowController controller = (FloatingWindowController) target;
                Intent settings = new Intent(controller.context, SettingsActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controller.context.startActivity(settings);
                break;
            case 2:
                ((RestoreFragment) target).viewModel.setCurrentPage(-1);
                break;
            // Every action other than 0 to 2 lands here and needs a PopupPanel target.
            default:
                PopupPanel fragment = (PopupPanel) target;
                boolean save = PopupPanel.save;
                fragment.close();
        }
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
