/*
 * Defers one of two actions so it can be handed to an executor. Code 0 inserts a Label through a
 * CreateLabelFragment's DAO, and any other code sets a ScriptItem as the value of a
 * MutableLiveData.
 */
package labels;

import androidx.lifecycle.MutableLiveData;

import app.scripts2.Label;
import app.scripts2.ScriptItem;

public final class ActionRunnable implements Runnable {
  public final int code;
  public final Object callback;
  public final Object arg;
  public ActionRunnable(Object callback, int code, Object arg) {
    this.code = code;
    this.callback = callback;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (code) {
      case 0:
        ((CreateLabelFragment)callback).labelRepository.insert((Label)arg);
        break;
        default:
        ((MutableLiveData)callback).setValue((ScriptItem)arg);
        break;
    }
  }
}
