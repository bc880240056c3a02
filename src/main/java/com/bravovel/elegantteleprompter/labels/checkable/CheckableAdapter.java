/*
 * Adds check boxes to the label list. Two id sets drive the boxes: checkedIds and
 * indeterminateIds. toggle moves an id between the states and redraws. bind reads both sets each
 * time a row is shown. Label 1 ignores taps and hides its box.
 */
package com.bravovel.elegantteleprompter.labels.checkable;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.bravovel.elegantteleprompter.R;

import app.labels.LabelsAdapter;
import app.scripts2.Label;

import java.util.HashSet;

/**
 * Label rows with a check box. A mixed label shows a faded check. Label 1, "All Scripts", holds
 * every script and cannot be changed.
 */
public final class CheckableAdapter extends LabelsAdapter {
    /**
     * Ids shown fully checked; an id kept here is never also kept in indeterminateIds by toggle.
     */
    public final HashSet<Integer> checkedIds = new HashSet<>();
    /**
     * Ids shown as mixed; toggle only removes from this set, so a label leaves the mixed state on
     * its first tap and never returns to it.
     */
    public final HashSet<Integer> indeterminateIds = new HashSet<>();

    public CheckableAdapter(Context context, LabelClickListener listener) {
        super(context, listener);
    }

    /** Mixed and unchecked labels become checked, checked ones unchecked. */
    public final void toggle(int labelId) {
        if (labelId == 1) return;
        // Mixed id 5: the first remove succeeds and 5 is checked. Checked 5: the second remove
        // succeeds and 5 stays unchecked. Unchecked 5: both removes fail and 5 is checked.
        if (indeterminateIds.remove(labelId) || !checkedIds.remove(labelId)) checkedIds.add(labelId);
        // The whole list is redrawn because one tap only changes set membership.
        notifyDataSetChanged();
    }

    @Override
    public LabelViewHolder createViewHolder(View view) {
        return new CheckableViewHolder(view);
    }

    public final class CheckableViewHolder extends LabelViewHolder {
        public final CheckBox checkBox;

        public CheckableViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.label_check);
            // The options button is hidden on every row in this list.
            itemView.findViewById(R.id.label_item_options).setVisibility(View.GONE);
        }

        @Override
        public void bind(Label label) {
            super.bind(label);
            boolean mixed = indeterminateIds.contains(label.labelId);
            // INVISIBLE rather than GONE keeps label 1's row aligned with the others.
            checkBox.setVisibility(label.labelId == 1 ? View.INVISIBLE : View.VISIBLE);
            checkBox.setChecked(mixed || checkedIds.contains(label.labelId));
            // The alpha is set on every bind, so a recycled row that was mixed goes back to full
            // opacity.
            checkBox.setAlpha(mixed ? 0.4f : 1f);
        }
    }
}
