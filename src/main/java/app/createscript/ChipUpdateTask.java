/*
 * Builds, on the main thread, the chips for one set of label ids and adds them to the activity's
 * chip group. Each id other than 1 takes its cached chip from the manager's chipsById, or inflates
 * one from labelsById and caches it; ids without a loaded label are skipped. With no usable ids it
 * shows a single add-label chip instead. All chips share the manager's click listener.
 */
package app.createscript;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import app.chips.ChipManagerCallback;
import compat.ContextColors;
import app.scripts2.Label;

import com.bravovel.elegantteleprompter.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ChipUpdateTask implements Runnable {

    public final ChipManager chipManager;
    public final ChipManager.ChipCallback callback;
    public final Collection labelIds;

    @Override
    public final void run() {
        ChipManager manager = this.chipManager;
        Collection labelIds;
        // Sized to the id count, or 1 for the lone add-label chip when the ids are null.
        ArrayList chips = new ArrayList<>((labelIds = this.labelIds) != null ? labelIds.size() : 1);
        HashMap chipsById = manager.chipsById;
        View.OnClickListener clickListener = manager.clickListener;
        ChipGroup chipGroup = manager.chipGroup;
        Context context = manager.context;
        // Label id 1 never gets a chip; no ids, or only id 1, show the "add label" chip kept under key 0
        if (labelIds != null && !labelIds.isEmpty() && (labelIds.size() != 1 || !labelIds.contains(1))) {
            for (Integer labelId : (Collection<Integer>) labelIds) {
                int id = labelId;
                if (id == 1) {
                    continue;
                }
                // Cached chips are reused, so the same Chip view comes back on every run for that
                // id.
                Chip chip = (Chip) chipsById.get(id);
                if (chip == null) {
                    Label label = (Label) manager.labelsById.get(id);
                    // No label loaded for this id gives no chip and caches nothing, so a later run
                    // can still build it.
                    if (label == null) {
                        chip = null;
                    } else {
                        // Inflated with the group as layout parent but not attached; the chip is
                        // added further down.
                        chip = (Chip) LayoutInflater.from(context).inflate(R.layout.chip_layout, chipGroup, false);
                        chip.setText(label.getDisplayName(context));
                        // The label's color at alpha 200 out of 255.
                        chip.setChipBackgroundColor(ColorStateList.valueOf(label.color).withAlpha(200));
                        chip.setOnClickListener(clickListener);
                        chipsById.put(label.labelId, chip);
                    }
                }
                if (chip != null) {
                    chips.add(chip);
                }
            }
        } else {
            // Example: ids {1} or an empty set land here and show only this chip, cached under key
            // 0.
            Integer addLabelKey = 0;
            Chip chip = (Chip) chipsById.get(addLabelKey);
            if (chip == null) {
                String text = context.getString(R.string.add_label);
                int color = ContextColors.getColor(context, R.color.grayBackground);
                chip = (Chip) LayoutInflater.from(context).inflate(R.layout.chip_layout, chipGroup, false);
                chip.setText(text);
                chip.setChipBackgroundColor(ColorStateList.valueOf(color));
                chip.setOnClickListener(clickListener);
                chipsById.put(addLabelKey, chip);
            }
            chips.add(chip);
        }

        // The callback must be a ChipManagerCallback, whose activity is a CreateScriptActivityBase.
        CreateScriptActivityBase activity = ((ChipManagerCallback) this.callback).activity;
        // Chips go into the activity's chipGroup from the callback, not into the manager's
        // chipGroup used when inflating.
        for (Chip chip : (ArrayList<Chip>) chips) {
            activity.chipGroup.addView(chip);
        }
    }

    public ChipUpdateTask(ChipManager chipManager, ChipManager.ChipCallback callback, Collection labelIds) {
        this.chipManager = chipManager;
        this.callback = callback;
        this.labelIds = labelIds;
    }
}
