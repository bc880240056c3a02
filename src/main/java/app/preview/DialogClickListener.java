/*
 * Routes a dialog button press by a fixed action code: code 0 confirms through a permission
 * dialog's listener, and any other code passes the target to SettingsFragment.openPlayStore.
 */
package app.preview;

import android.content.Context;
import android.content.DialogInterface;

import app.settings.SettingsFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The action code decides which cast is applied to target, so a code paired with the wrong
     * target type fails with ClassCastException only when the button is pressed.
     */
    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0: target is a PermissionDialogFragment; otherwise target is a Context.
        switch (action) {
            case 0:
                ((PermissionDialogFragment) target).listener.onConfirm();
                break;
            default:
                SettingsFragment.openPlayStore((Context) target);
        }
    }
}
