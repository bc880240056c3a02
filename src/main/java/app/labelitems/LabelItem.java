package app.labelitems;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.base.AppExecutors;
import app.scripts2.IntTriple;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The label links of one script while the labels checklist is open. Labels added to
 * checkedLabelIds get linked; labels still in uncheckedLabelIds and not checked get unlinked.
 */
public final class LabelItem {
    public final int scriptId;
    /** The labels the script has now. */
    public final HashSet<Integer> labelIds;
    public final HashSet<Integer> checkedLabelIds = new HashSet<>();
    public final HashSet<Integer> uncheckedLabelIds;

    public LabelItem(int scriptId, HashSet<Integer> labelIds) {
        this.scriptId = scriptId;
        this.labelIds = labelIds;
        uncheckedLabelIds = new HashSet<>(labelIds);
    }

    /** Writes only the links that change, on the disk executor. */
    public final void apply() {
        ArrayList<IntTriple> removed = new ArrayList<>();
        ArrayList<IntTriple> added = new ArrayList<>();
        for (int labelId : checkedLabelIds) {
            if (!labelIds.contains(labelId)) added.add(new IntTriple(labelId, scriptId));
        }
        for (int labelId : uncheckedLabelIds) {
            if (!checkedLabelIds.contains(labelId)) removed.add(new IntTriple(labelId, scriptId));
        }
        if (removed.isEmpty() && added.isEmpty()) return;
        AppExecutors.getInstance().diskIo.execute(
                () -> AppDatabase.getInstance().getScriptDao().replaceAll(removed, added));
    }
}
