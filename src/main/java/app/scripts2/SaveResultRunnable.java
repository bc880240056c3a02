/*
 * Applies the outcome of a script insert to the editor screen. It stores the script on the view
 * model and makes sure label ids are being observed. It then either saves the chosen labels and
 * confirms, or reports the failure to the user and the editor controller.
 */
package app.scripts2;

import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;

import app.createscript.CreateScriptActivityBase;
import app.createscript.ScriptViewModel;
import app.scriptlabels.ScriptLabelResolver;

/**
 * Posted to the main thread after a save. The repository's listener must be a
 * CreateScriptActivityBase.
 */
public final class SaveResultRunnable implements Runnable {

    public final SettingsRepository repository;
    public final boolean saved;
    public final ScriptItem script;

    public SaveResultRunnable(SettingsRepository repository, boolean saved, ScriptItem script) {
        this.repository = repository;
        this.saved = saved;
        this.script = script;
    }

    @Override
    public final void run() {
        CreateScriptActivityBase createScriptActivity2 = (CreateScriptActivityBase) repository.listener;

        ScriptViewModel viewModel1 = createScriptActivity2.viewModel;
        viewModel1.script = script;
        // Label ids are observed only when no observation exists yet and the script has an id, so
        // an unsaved script with id 0 leaves labelIdsState unchanged.
        if (viewModel1.labelIdsState == null && script.getId() != 0) {
            int i = script.getId();
            viewModel1.labelIdsState = viewModel1.scriptDao.observeLabelIds(i);
        }
        createScriptActivity2.observeLabelIds(viewModel1.labelIdsState);

        if (saved) {
            // 1 is the id of the built-in "All Scripts" label
            createScriptActivity2.selectedLabelIds.add(1);

            // The resolver gets the script's id, the labels it had when editing began, and the
            // selected ids, which now include label 1.
            ScriptLabelResolver scriptLabelResolver = new ScriptLabelResolver(script.getId(), createScriptActivity2.initialLabels);
            scriptLabelResolver.labelIds.addAll(createScriptActivity2.selectedLabelIds);
            scriptLabelResolver.apply();

            Toast.makeText(createScriptActivity2, createScriptActivity2.getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(createScriptActivity2, createScriptActivity2.getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            createScriptActivity2.editorController.onSaveFailed();
        }
    }
}
