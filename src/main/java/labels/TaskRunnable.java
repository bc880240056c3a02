/*
 * Runs one deferred task chosen by code. Code 0 reloads the label names for a CreateLabelFragment,
 * and code 1 writes a ScriptSettings row through the database's settings DAO.
 */
package labels;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.ScriptSettings;

public final class TaskRunnable implements Runnable {
  public final int code;
  public final Object callback;
  public TaskRunnable(int code, Object callback) {
    this.code = code;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (code) {
      case 0:
        ((CreateLabelFragment)callback).loadExistingNames(((CreateLabelFragment)callback).labelRepository.getAll());
        break;
      case 1:
        AppDatabase.getInstance()
        .getScriptSettingsDao()
        .update((ScriptSettings)callback);
        break;
      case 2:
        ((q6.a_2)callback).t.jumpToCurrentState();
        break;
      default:
        ((k7.f_2)callback).t(true);
        break;
    }
  }
}
