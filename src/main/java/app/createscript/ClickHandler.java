/*
 * One click listener for two uses, picked by selector: 0 opens the label chooser for a script's
 * activity, and any other value shows an upgrade toast from a floating window controller.
 */
package app.createscript;

import android.view.View;
import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;

import overlay.FloatingWindowController;

import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {

    public final int selector;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            // Selector 0: target is a CreateScriptActivityBase, and selectedLabelIds must be
            // non-null.
            case 0:
                CreateScriptActivityBase activity = (CreateScriptActivityBase) this.target;
                // Passes a copy of the selected ids as a list, so the chooser does not hold the
                // activity's set; the dialog is shown under the tag labels_chooser.
                CheckableFragment.newInstance(new ArrayList<>(activity.selectedLabelIds), true).show(activity.getSupportFragmentManager(), "labels_chooser");
                break;
            default:
                FloatingWindowController controller = (FloatingWindowController) this.target;
                Toast.makeText(controller.context, R.string.upgrade_to_pro_opacity, Toast.LENGTH_LONG).show();
        }
    }

    public ClickHandler(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
