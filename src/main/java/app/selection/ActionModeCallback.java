package app.selection;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.create_script.CreateScriptActivity;
import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;

import app.base.AppExecutors;
import app.main.MainActivityBase;
import app.scripts.ScriptAdapter;
import app.scripts2.ScriptItem;
import app.ui.ConfirmDialog;

import java.util.ArrayList;

/** Manages contextual action mode for selecting and editing a group of items. */
public final class ActionModeCallback implements ActionMode.Callback {
  public final SelectionHost host;
  public final String title;

  public ActionMode actionMode;
  public MenuItem editItem;
  public MenuItem deleteItem;
  public MenuItem changeLabelsItem;
  public MenuItem selectAllItem;

  public ActionModeCallback(SelectionHost host, String title) {
    this.host = host;
    this.title = title;
  }

  @Override
  public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    this.actionMode = actionMode;
    actionMode.setTitle(title);
    actionMode.getMenuInflater().inflate(R.menu.menu_selection, menu);

    // Store the menu items of the selection menu.
    editItem = menu.findItem(R.id.action_edit);
    deleteItem = menu.findItem(R.id.action_delete);
    changeLabelsItem = menu.findItem(R.id.action_change_labels);
    selectAllItem = menu.findItem(R.id.action_select_all);

    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    // Nothing is changed here, so the items looked up in onCreateActionMode stay as inflated.
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
    // The host is cast without a check, so any other SelectionHost throws ClassCastException.
    ScriptSelectionController controller = (ScriptSelectionController) host;
    int itemId = item.getItemId();
    ScriptAdapter selection = controller.selection;
    if (itemId == R.id.action_select_all) {
      // Toggle between selecting every script and selecting none.
      if (selection.selectedIds.size() == selection.scripts.size()) {
        selection.selectedIds.clear();
      } else {
        for (ScriptItem scr : selection.scripts) {
          selection.selectedIds.add(scr.id);
        }
      }
      int selectionCount = selection.selectedIds.size();
      ((MainActivityBase) selection.listener).updateSelectionCount(selectionCount);
      // Update the list view to show the change in selection state.
      selection.notifyItemsChanged(selection.getItemCount());
    } else if (itemId == R.id.action_delete) {
      // Copied so the confirm callback deletes exactly what was selected when the dialog opened,
      // even if the selection changes later.
      final ArrayList<Integer> selections = new ArrayList<>(selection.selectedIds);
      // With nothing selected, no dialog is shown and nothing is deleted.
      boolean invokeConfirmDialog = !selections.isEmpty();
      if (invokeConfirmDialog) {
        ConfirmDialog.showConfirmDialog(
            controller.activity,
            R.string.selected_scripts_delete_confirmation,
            () -> {
              // Deletes the selected scripts on the disk thread, then leaves selection mode.
              AppExecutors.getInstance().diskIo.execute(
                  () -> controller.viewModel.scriptDao.deleteScriptsByIds(selections));
              actionMode.finish();
            });
      }
    } else if (itemId == R.id.action_change_labels){
      CheckableFragment frag = CheckableFragment.newInstance(new ArrayList<>(selection.selectedIds), false);
      frag.show(controller.activity.getSupportFragmentManager(), "change_labels");
    } else if (itemId == R.id.action_edit) {
      final ArrayList<Integer> selections = new ArrayList<>(selection.selectedIds);
      // Only a single script can be edited at a time.
      if (selections.size() == 1) {
        int scriptId = selections.get(0);
        // The listener must be a MainActivityBase; it serves as the Context that launches the
        // editor.
        Context context = (MainActivityBase) controller.listener;
        Intent intent = new Intent(context, CreateScriptActivity.class);
        intent.putExtra("script_id", scriptId);
        context.startActivity(intent);
      }
    }
    // Every item counts as handled, including ids that match no branch.
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode actionMode) {
      // Undoes what startSelection's posted runnable sets, so the adapter and the flag leave
      // selection mode together.
      this.actionMode = null;
      ScriptSelectionController controller = (ScriptSelectionController) host;
      controller.selection.setSelectionMode(false);
      controller.selecting = false;
  }

  /** Implemented by the object that owns this callback. */
  public interface SelectionHost {
  }
}
