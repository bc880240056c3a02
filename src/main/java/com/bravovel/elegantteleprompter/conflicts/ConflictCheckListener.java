/*
 * Keeps one row's keep and replace boxes mutually exclusive and mirrors each toggle into the row's
 * ScriptItem and the activity's running counts.
 */
package com.bravovel.elegantteleprompter.conflicts;

import android.widget.CompoundButton;

public final class ConflictCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConflictView view;

    public ConflictCheckListener(ConflictView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkedButton, boolean isChecked) {
        // Skips changes made while the adapter restores a row, so rebinding never changes counts.
        if (view.updating) return;

        // uncheck other box if checked
        CompoundButton otherBox = checkedButton == view.keepBox ? view.replaceBox : view.keepBox;
        // Unchecking the other box calls this listener again with false, which recolours the name
        // and lowers the other count; otherwise the colour is updated here.
        if (isChecked && otherBox.isChecked()) otherBox.setChecked(false);
        else view.updateTextColor();

        // update item model
        if (view.selectedItem == null) return;
        if (checkedButton == view.keepBox) {
            if (isChecked) view.selectedItem.replace = false;
            view.selectedItem.keep = isChecked;
            // Each toggle moves a count by exactly one; for example, checking keep while replace
            // is set gives replaceCount −1 in the nested call and keepCount +1 here.
            if (view.listener != null) {
                ((ConflictsActivity) view.listener).viewModel.keepCount += (isChecked ? 1 : -1);
                ((ConflictsActivity) view.listener).updateCheckBoxes();
            }
        } else {
            if (isChecked) view.selectedItem.keep = false;
            view.selectedItem.replace = isChecked;
            if (view.listener != null) {
                ((ConflictsActivity) view.listener).viewModel.replaceCount += (isChecked ? 1 : -1);
                ((ConflictsActivity) view.listener).updateCheckBoxes();
            }
        }
    }
}
