package app.selection;

import android.os.Handler;
import android.os.Looper;

import com.bravovel.elegantteleprompter.R;

import app.main.ScriptViewModel;
import app.scripts.ScriptAdapter;

import androidx.appcompat.app.AppCompatActivity;

/** Handles list of scripts that have been selected for deletion or other action. */
public final class ScriptSelectionController
    implements ActionModeCallback.SelectionHost {
  public final AppCompatActivity activity;
  public final ScriptAdapter selection;
  public final SelectionListener listener;
  public final ActionModeCallback actionModeCallback;
  public final ScriptViewModel viewModel;
  public final Handler handler;

  /**
   * True only between the posted runnable in startSelection and onDestroyActionMode.
   */
  public boolean selecting;

  public ScriptSelectionController(
      AppCompatActivity activity,
      ScriptAdapter selection,
      ScriptViewModel viewModel,
      SelectionListener listener) {
    this.activity = activity;
    this.selection = selection;
    this.viewModel = viewModel;
    this.listener = listener;
    this.actionModeCallback =
        new ActionModeCallback(this, activity.getString(R.string.select_scripts));
    // Bound to the main looper, so posted work runs on the UI thread whatever thread builds this.
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Starts contextual action mode for selecting scripts.
   */
  public void startSelection() {
    // Selection mode is switched on only when this call returns non-null.
    if (activity.startSupportActionMode(actionModeCallback) != null) {
      // Posted rather than run inline, so the adapter and flag change on a later main-thread pass.
      handler.post(new Runnable() {
        @Override
        public void run() {
          selection.setSelectionMode(true);
          selecting = true;
        }
      });
    }
  }

  /** Receives updates about the selection. */
  public interface SelectionListener {
  }
}
