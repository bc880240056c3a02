package app.createscript;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.Label;
import app.scripts2.ScriptDao;
import scripts.ScriptItem;

import java.util.HashSet;
import java.util.List;

public final class ScriptViewModel extends AndroidViewModel {

    public final LiveData<List<Label>> scripts;
    public final ScriptDao labelDao = AppDatabase.getInstance().getScriptDao();
    public LiveData<List<Integer>> labelIds;
    public ScriptItem labelFilter;
    public int queryId;

    /**
     * This field is not initialised here. It must be assigned before WordSetLoader runs, or adding
     * to it fails.
     */
    public HashSet<String> wordSet;

    public ScriptViewModel(@NonNull Application application) {
        super(application);
        // The LiveData is fetched once, at construction, from the settings DAO.
        scripts = AppDatabase.getInstance().getScriptSettingsDao().getAll();
    }
}
