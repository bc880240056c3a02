package app.scripts2;

import app.base.AppExecutors;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class SettingsRepository {

    public final ScriptDao dao;
    public final SettingsListener listener;
    public final AppExecutors executors;

    /**
     * The listener is stored as given, and SaveResultRunnable casts it to CreateScriptActivityBase.
     */
    public SettingsRepository(SettingsListener listener) {
        this.dao = AppDatabase.getInstance().getScriptDao();
        this.listener = listener;
        executors = AppExecutors.getInstance();
    }

    public interface SettingsListener {
    }
}
