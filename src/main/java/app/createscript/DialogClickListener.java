package app.createscript;

import android.content.DialogInterface;

/**
 * Handles the buttons of a dialog that can save under labelName.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final CreateScriptActivity2 owner;
    public final String labelName;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // BUTTON_POSITIVE closes without saving.
            case -1:
                owner.closeEditor();
                break;
            // BUTTON_NEGATIVE saves, then closes.
            case -2:
                owner.saveScript(labelName);
                owner.closeEditor();
                break;
            // Other buttons leave the editor open.
            default:
                break;
        }
    }

    public DialogClickListener(CreateScriptActivity2 owner, String labelName) {
        this.owner = owner;
        this.labelName = labelName;
    }
}
