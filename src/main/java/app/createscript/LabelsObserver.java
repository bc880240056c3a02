/*
 * Copies each emitted label list into the chip manager's labelsById, keyed by label id, and opens
 * its loadLatch.
 */
package app.createscript;

import androidx.lifecycle.Observer;

import app.scripts2.Label;

import java.util.List;

public final class LabelsObserver implements Observer {

    public final ChipManager chipManager;

    public LabelsObserver(ChipManager chipManager) {
        this.chipManager = chipManager;
    }

    @Override
    public final void onChanged(Object labels) {
        ChipManager manager = this.chipManager;
        for (Label label : (List<Label>) labels) {
            Integer labelId = label.labelId;
            // Entries are only added or replaced; ids missing from a newer list stay in the map.
            manager.labelsById.put(labelId, label);
        }
        manager.loadLatch.countDown();
    }
}
