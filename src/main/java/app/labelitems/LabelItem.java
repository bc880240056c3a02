/*
 * Tracks one script's label edits from a checklist and hands ScriptLabelResolver the resulting
 * set: labelIds minus uncheckedLabelIds plus checkedLabelIds, so a checked label always survives.
 */
package app.labelitems;

import app.scriptlabels.ScriptLabelResolver;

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
        // Starts as a copy of labelIds, so apply drops every current label not taken out of this
        // set or checked; e.g. labels {1,2} with 2 taken out and 3 checked gives {2,3}.
        uncheckedLabelIds = new HashSet<>(labelIds);
    }

    /** Writes only the links that change, on the disk executor. */
    public final void apply() {
        ScriptLabelResolver resolver = new ScriptLabelResolver(scriptId, labelIds);
        resolver.labelIds.addAll(labelIds);
        resolver.labelIds.removeAll(uncheckedLabelIds);
        resolver.labelIds.addAll(checkedLabelIds);
        resolver.apply();
    }
}
