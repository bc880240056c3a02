package app.base;

import com.bravovel.elegantteleprompter.data.AppDatabase;

/**
 * Runs the label DAO preset cleanup. Queued once, for stored versions below 38.
 */
public final class PresetCleanupTask implements Runnable {
    @Override
    public final void run() {
        final var dao = AppDatabase.getInstance().getScriptLabelDao();
        dao.cleanUpPresets();
    }
}
