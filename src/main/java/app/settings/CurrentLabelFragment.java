/*
 * Shows the label list and reports a tapped label's id to the hosting activity, which supplies the
 * Callbacks. Rows come from a LabelItemAdapter that calls back into this fragment.
 */
package app.settings;

import android.content.Context;

import app.labels.LabelsAdapter;
import app.labels.LabelsFragment;
import app.scripts2.Label;

public class CurrentLabelFragment extends LabelsFragment implements LabelItemAdapter.Listener {
    public static final int DEFAULT_MODE = 0;
    public Callbacks listener;

    public interface Callbacks extends LabelsFragment.LabelsHost {
        void onItemSelected(int labelId);
        void onLabelDeleted(int labelId);
        void onEditLabel(Label label);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callbacks, or attaching throws ClassCastException.
        this.listener = (Callbacks) context;
    }

    @Override
    public final void onLabelClick(Label label) {
        this.listener.onItemSelected(label.labelId);
        // The label list is reloaded after every selection is reported.
        refreshLabels();
    }

    @Override
    public final LabelsAdapter createAdapter() {
        // Passing this as the listener routes row taps from LabelItemAdapter into onLabelClick.
        return new LabelItemAdapter(getContext(), this);
    }
}
