/*
 * One listener serves both all boxes of the conflicts screen. It rewrites every row's flags and
 * the view model's counts, then refreshes the list and the boxes.
 */
package app.conflicts;

import android.widget.CompoundButton;

import com.bravovel.elegantteleprompter.conflicts.ConflictsActivity;

import app.scripts2.ScriptItem;

/**
 * Keep all and replace all: a checked box gives every row that choice, an unchecked one clears
 * every row.
 */
public final class AllBoxesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConflictsActivity activity;

    public AllBoxesCheckListener(ConflictsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton box, boolean isChecked) {
        // While updatingChecks is set, the change is ignored, so box changes made by the code do
        // not rewrite the rows.
        if (activity.updatingChecks) return;
        boolean keep = box == activity.keepAllBox;
        for (ScriptItem item : activity.adapter.items) {
            // keep and replace are never both true. For example, checking the other box with 10
            // conflicts gives every row replace true and keep false, with replaceCount 10 and
            // keepCount 0.
            item.keep = keep && isChecked;
            item.replace = !keep && isChecked;
        }
        ConflictHolder counts = activity.viewModel;
        counts.keepCount = keep && isChecked ? counts.conflictCount : 0;
        counts.replaceCount = !keep && isChecked ? counts.conflictCount : 0;
        activity.adapter.notifyDataSetChanged();
        // Sets the other all box and the finish button from the new counts.
        activity.updateCheckBoxes();
    }
}
