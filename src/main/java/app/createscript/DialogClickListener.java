/*
 * Closes the editor from either dialog button; only the negative button stores the held content
 * first.
 */
package app.createscript;

import android.content.DialogInterface;

/**
 * Handles the buttons of the discard-changes dialog, whose save stores content.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final CreateScriptActivityBase owner;
    public final String content;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.closeEditor();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // The content is saved before closeEditor runs.
                owner.saveScript(content);
                owner.closeEditor();
                break;
            // Any other button, such as neutral, does nothing and leaves the editor open.
            default:
                break;
        }
    }

    public DialogClickListener(CreateScriptActivityBase owner, String content) {
        this.owner = owner;
        this.content = content;
    }
}
