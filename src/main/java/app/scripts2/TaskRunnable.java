/*
 * The save path inserts the script, copies the new id onto the same ScriptItem, and posts a
 * SaveResultRunnable with the outcome to the main-thread executor. The other path hands the label
 * to the view model's executor and then notifies the fragment's listener.
 */
package app.scripts2;

import app.base.AppExecutors;
import app.labels.DispatchingRunnable;
import app.labels.LabelsViewModel;
import app.settings.CurrentLabelFragment;

/**
 * Kind 0 saves a script through a SettingsRepository; any other kind handles a label change on a
 * CurrentLabelFragment. target and argument must have the matching types.
 */
public final class TaskRunnable implements Runnable{

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0: {
                SettingsRepository repository = (SettingsRepository) target;
                ScriptItem scriptItem = (ScriptItem) argument;

                ScriptDao dao = repository.dao;
                // insertScript returns a long row id, which is narrowed to int; any id of 0 or
                // below counts as a failed save.
                int id = (int) dao.insertScript(scriptItem);
                AppExecutors executors = repository.executors;
                if (id > 0) {
                    scriptItem.id = id;
                    scriptItem.persisted = true;
                    executors.mainThread.execute(new SaveResultRunnable(repository, true, scriptItem));
                } else {
                    scriptItem.persisted = false;
                    executors.mainThread.execute(new SaveResultRunnable(repository, false, scriptItem));
                }
                break;
            }

            default: {
                CurrentLabelFragment fragment1 = (CurrentLabelFragment) target;
                Label label = (Label) argument;

                int i = CurrentLabelFragment.DEFAULT_MODE;

                LabelsViewModel viewModel1 = fragment1.viewModel;
                viewModel1.executor.execute(new DispatchingRunnable(viewModel1, 0, label));

                // The listener is called right after the task is handed to the executor; whether
                // that task has finished by then depends on the executor.
                fragment1.listener.onLabelDeleted(label.labelId);
            }
        }
    }

}
