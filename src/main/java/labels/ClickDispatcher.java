/*
 * Handles Done clicks for two bottom sheets, chosen by code. Code 0 saves the name and colour from
 * a CreateLabelFragment, and any other code confirms or applies the label choices of a
 * CheckableFragment. Both branches read the fragment's state at click time and end by dismissing
 * it.
 */
package labels;

import android.view.View;

import app.labelitems.LabelItem;
import app.labels.BaseLabelsBottomSheet;
import app.scripts2.Label;

import com.bravovel.elegantteleprompter.labels.checkable.CheckableAdapter;
import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;

import java.util.HashSet;

public final class ClickDispatcher implements View.OnClickListener {
  public final BaseLabelsBottomSheet fragment;
  public final int code;
  public ClickDispatcher(BaseLabelsBottomSheet fragment, int code) {
    this.code = code;
    this.fragment = fragment;
    
  }
  @Override
  public final void onClick(View v) {
    switch (code) {
      case 0:
        CreateLabelFragment f = (CreateLabelFragment)fragment;
    // Trimmed as validateName trims it, so the saved name is the one that was checked.
    String name = f.nameInput.getText().toString().trim();
    int color = CreateLabelFragment.COLORS[f.selectedColor];
    int mode = f.mode;
    // New labels are built with id 0 and inserted off the main thread through ActionRunnable. Only
    // the edit branch reports to the listener.
    if (mode == CreateLabelFragment.MODE_NEW) {
      Label label = new Label(0, color, name);
      f.executor.execute(new ActionRunnable(f, 0, label));
    } else if (mode == CreateLabelFragment.MODE_EDIT) {
      if (f.editingLabel != null) {
        f.editingLabel.name = name;
        f.editingLabel.color = color;
        // The DAO update runs later on the executor, but the listener is told at once and receives
        // the already mutated label.
        f.executor.execute(() -> f.labelRepository.update(f.editingLabel));
        f.listener.onLabelCreated(f.editingLabel);
      }
    }
    
    f.dismiss();
        break;
      default:
        CheckableFragment f2 = (CheckableFragment)fragment;
    CheckableAdapter adapter = f2.checkableAdapter;

    HashSet toCheck = adapter.checkedIds;

    if (f2.chooserMode) {
      f2.listener.onSelectionConfirmed(toCheck);
      f2.dismiss();
    } else {
      HashSet indeterminates = adapter.indeterminateIds;
      // Checked ids are merged into each item and indeterminate ids stop counting as unchecked.
      // Ids in neither set are left as they were for that item.
      for (LabelItem item : f2.items) {
        item.checkedLabelIds.addAll(toCheck);
        item.uncheckedLabelIds.removeAll(indeterminates);
        item.apply();
      }
      f2.dismiss();
      f2.listener.onDone();
    }
        break;
      
    }
  }
}
