/*
 * Keeps a script, its settings, a database handle and a first-load flag in an AndroidViewModel, so
 * they survive configuration changes.
 */
package app.preview;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;

public final class PreviewViewModel extends AndroidViewModel {
    /**
     * Both LiveData fields stay null after construction, so callers must assign them before
     * observing.
     */
    public LiveData<ScriptItem> scriptLiveData;
    public LiveData<ScriptSettings> scriptSettingsLiveData;
    public final AppDatabase database = AppDatabase.getInstance();
    /**
     * Starts true for each new instance.
     */
    public boolean firstScriptLoad = true;

    /**
     * @param application the application
     */
    public PreviewViewModel(final Application application) {
        super(application);
    }
}
