package app.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.AppExecutors;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import app.scripts2.Label;
import app.scripts2.LabelDao;
import app.scripts2.Script;
import app.scripts2.ScriptDao;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * This ViewModel provides an observable stream of the scripts of the current label, filtered by
 * the search query.
 */
public final class ScriptViewModel extends AndroidViewModel {
    // Actual list of scripts
    public LiveData<List<Script>> scripts;
    // The search query
    public String searchQuery = "";
    /**
     * The id of the currently loaded label.
     */
    public int currentLabelId;

    // Database
    public final ScriptDao scriptDao;
    public final LabelDao labelDao;
    public final Executor executor;
    public final MutableLiveData<Label> selectedLabel;
    public final LiveData<Map<Integer, List<Label>>> labelsByScript;

    public ScriptViewModel(Application application) {
        super(application);
        AppDatabase db = AppDatabase.getInstance();
        scriptDao = db.getScriptDao();
        labelDao = db.getLabelDao();
        executor = AppExecutors.getInstance().diskIo;
        selectedLabel = new MutableLiveData<>();
        labelsByScript = scriptDao.observeLabelsByScript();
    }

    /**
     * Sets or creates a new observable list of scripts if the query changes or if the current label
     * is changed
     *
     * @param query   the search query for this list observable, can be null or empty
     * @param labelId the id of the label whose scripts will be in the observable
     * @return a LiveData stream that observers can subscribe to
     */
    public final LiveData<List<Script>> loadScripts(String query, int labelId) {
        // Default value: empty string
        if (query == null || query.isEmpty()) {
            // Null and empty queries are normalised so they compare equal to the cached one.
            query = "";
        }

        // If we already have the data loaded or if it's being loaded, return it right now.
        if (currentLabelId == labelId && searchQuery.equals(query))
            return scripts;

        // Else, load the new label, store the query and load the matching scripts.
        if (currentLabelId != labelId) {
            // The label row is fetched only when the label changes. A query change alone reuses
            // selectedLabel.
            currentLabelId = labelId;
            Runnable task = new SelectedLabelLoadTask(this, labelId);
            executor.execute(task);
        }
        // The query is stored before the new stream is built, so the next identical call returns
        // that stream.
        searchQuery = query;

        // Load the script list from the database
        if (query.isEmpty()) return scripts = scriptDao.observeScriptsOfLabel(labelId);
        else return scripts = scriptDao.searchScripts(query, labelId);

    }
}
