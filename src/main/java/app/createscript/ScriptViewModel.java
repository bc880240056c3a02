/*
 * Holds state for creating a script: a live list of every label, read once when the model is
 * built, plus script, label-id and query fields that stay null or zero until callers assign them.
 */
package app.createscript;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.Label;
import app.scripts2.ScriptDao;
import app.scripts2.ScriptItem;

import java.util.HashSet;
import java.util.List;

public final class ScriptViewModel extends AndroidViewModel {

    public final LiveData<List<Label>> labels;
    /**
     * The DAO is fetched once per model from the shared database instance at construction time.
     */
    public final ScriptDao scriptDao = AppDatabase.getInstance().getScriptDao();
    public LiveData<List<Integer>> labelIdsState;
    public ScriptItem script;
    public int queryId;

    /**
     * This field is not initialised here. It must be assigned before TitlesLoader runs, or adding
     * to it fails.
     */
    public HashSet<String> titles;

    public ScriptViewModel(@NonNull Application application) {
        super(application);
        labels = AppDatabase.getInstance().getLabelDao().observeAll();
    }

    public final ScriptItem getScript() {
        return script;
    }
}
