package app.base;

import com.bravovel.elegantteleprompter.data.AppDatabase;

/**
 * Doubles the stored line spacing of the script settings. Queued once, for stored versions below 38.
 */
public final class PresetCleanupTask implements Runnable {
    @Override
    public final void run() {
        final var dao = AppDatabase.getInstance().getScriptSettingsDao();
        dao.doubleLineSpacing();
    }
}
