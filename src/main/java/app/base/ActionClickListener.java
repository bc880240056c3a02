/*
 * Click listener that picks its action from kind: kind 0 dismisses a Tip and lets its next tip
 * follow.
 */
package app.base;

import android.view.View;
import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;

import overlay.FloatingWindowController;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0:
                ((Tip) target).dismiss(true);
                break;
            // Any other kind expects target to be a FloatingWindowController and shows a long
            // toast from its context.
            default:
                Toast.makeText(((FloatingWindowController) target).context, R.string.upgrade_to_pro_minimize, Toast.LENGTH_LONG)
                     .show();
                break;
        }
    }
}
