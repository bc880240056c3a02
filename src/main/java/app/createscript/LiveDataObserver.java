/*
 * One LiveData observer for two screens, picked by selector: 0 stores a script's label ids on its
 * activity, and any other value swaps the label list of a LabelsFragment's adapter.
 */
package app.createscript;

import androidx.lifecycle.Observer;

import app.scripts2.Label;
import app.labels.LabelsAdapter;
import app.labels.LabelsFragment;

import java.util.HashSet;
import java.util.List;

public final class LiveDataObserver implements Observer {

    public final int selector;
    public final Object target;

    @Override
    public final void onChanged(Object labels) {
        switch (selector) {
            // Selector 0: target is a CreateScriptActivityBase receiving the script's label ids.
            case 0:
                CreateScriptActivityBase activity = (CreateScriptActivityBase) target;
                List<Integer> labelIds = (List<Integer>) labels;
                // initialLabels follows every emission, while the selection below is set only
                // once.
                activity.initialLabels = new HashSet<>(labelIds);
                // Only the first emission seeds the selection and renders chips, so later
                // emissions do not replace the user's choices; the two sets are separate copies.
                if (activity.selectedLabelIds == null)
                    activity.renderChips(activity.selectedLabelIds = new HashSet<>(labelIds));
                break;
            default:
                LabelsFragment fragment = (LabelsFragment) target;
                List<Label> list = (List<Label>) labels;
                LabelsAdapter adapter = fragment.adapter;
                adapter.labels = list;
                // Redraws all rows, as the whole list is replaced.
                adapter.notifyDataSetChanged();
        }
    }

    public LiveDataObserver(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}
