/*
 * Dispatches activity results and cursor callbacks through one object whose constructor-fixed type
 * and target decide the behaviour. Activity results branch on type, while apply ignores type,
 * treats the target as r_2 and walks a cursor row by row.
 */
package app.createscript;

import android.app.Activity;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bravovel.elegantteleprompter.create_script.CreateScriptDialog;

import app.backup.RecoveryTaskRunner;
import app.backup.ResyncTask;
import app.recoverystate.BackupState;
import app.base.AppExecutors;
import app.conflicts.ConflictHolder;
import app.scripts2.ScriptItem;
import app.ui.IntentLauncher;
import com.bravovel.elegantteleprompter.recovery.ui.RestoreFragment;

import j4.r_2;

import java.util.List;

/**
 * Shared callback whose behaviour is selected by {@code type}: finishing a
 * {@link CreateScriptDialog}, handling the result of a restore, or reading
 * dropped-event rows from a cursor.
 */
public final class CallbackAdapter implements ActivityResultCallback, IntentLauncher.ResultCallback, r_2.a_2 {

  public final int type;
  public final Object target;

  public CallbackAdapter(int type, Object o) {
    this.type = type;
    this.target = o;
  }

  @Override
  public final void onActivityResult(final Object result) {
    // Any type other than 0 casts target to RestoreFragment, so pairing a type with the wrong
    // target throws ClassCastException.
    switch(this.type){
      case 0:{
          CreateScriptDialog createScriptDialog = (CreateScriptDialog) target;
          createScriptDialog.finish();
          break;
      }
      default:{

          RestoreFragment frag = (RestoreFragment) target;
          ActivityResult activityResult = (ActivityResult) result;
          if (activityResult.getResultCode() == Activity.RESULT_OK) {
            RecoveryTaskRunner manager = frag.taskRunner;
            List<ScriptItem> conflicts = ConflictHolder.scripts;
            // Clearing the shared list before the checks means conflicts are discarded even when
            // no resync starts, for example while one is already running.
            ConflictHolder.scripts = null;
            // Resync the conflicted scripts unless a sync is already running.
            if (conflicts != null && manager.backupManager.ready && !manager.running) {
              // The flag is set before submitting so another result arriving meanwhile cannot
              // start a second ResyncTask.
              manager.running = true;
              AppExecutors.getInstance().diskIo.execute(new ResyncTask(manager, conflicts));
            }
          } else {
            // On cancel, pending conflicts are dropped and the restore is reported as completed.
            ConflictHolder.scripts = null;
            frag.viewModel.restoreStatus.setValue(BackupState.COMPLETED);
          }

          break;
      }

    }
  }

  @Override
  public final Object apply(final Object r) {
    r_2 interfaceActivity = (r_2) target;
    Cursor cursor = (Cursor) r;
    z3.b_2 encoding = r_2.m;
    // Column 0 is read as the int id and column 1 as the name; an empty cursor makes no calls to
    // g.
    while (cursor.moveToNext()) {
      int serverScriptId = cursor.getInt(0);
      String serverScriptName = cursor.getString(1);
      interfaceActivity.g(serverScriptId, f4.c_2.a_2.MESSAGE_TOO_OLD, serverScriptName);
    }
    return null;
  }

}
