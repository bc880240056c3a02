package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * A positive button action.
     */
    public final Runnable positiveAction;

    /**
     * A negative button action.
     */
    public final Runnable negativeAction;


    /**
     * @param positiveAction Runnable to be executed on positive button press.
     */
    public DialogClickListener(
            Runnable positiveAction
    ) {
        this.positiveAction = positiveAction;
        // negativeAction is always null here, so pressing the negative button runs nothing.
        this.negativeAction = null;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative, such as neutral, are ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (positiveAction != null) {
                positiveAction.run();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (negativeAction != null)
                negativeAction.run();
        }
    }

}
