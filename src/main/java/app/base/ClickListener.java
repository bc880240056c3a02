/*
 * Click listener with three behaviours chosen by kind: 0 dismisses a Tip, 1 asks a
 * LabelsFragment's host to create a label, and any other kind rotates a floating window and saves
 * the new angle in its preferences.
 */
package app.base;

import android.view.View;

import app.labels.LabelsFragment;
import overlay.FloatingWindowController;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0:
                ((Tip) target).dismiss(true);
                break;
            case 1:
                LabelsFragment labelsFragment = (LabelsFragment) target;
                labelsFragment.host.onCreateLabel(labelsFragment.adapter.getItemCount() - 1);
                break;
            default:
                FloatingWindowController controller = (FloatingWindowController) target;
                controller.userScrolled = true;
                // Adding 270 modulo 360 turns a quarter back on each click: 0 becomes 270, 270
                // becomes 180, and 90 becomes 0.
                int newRotation = (controller.contentLayout.getAngle() + 270) % 360;
                controller.rotate(newRotation);
                controller.preferences
                        .edit()
                        .putInt("ORIENTATION_KEY", newRotation)
                        .apply();
                break;
        }
    }
}
