package app.base;

import com.bravovel.elegantteleprompter.data.AppDatabase;

/**
 * Rescales the stored scroll speeds in the settings table by the device density, using the DAO off
 * the main thread.
 */
public final class ScrollSpeedMigration implements Runnable {
    public final float density;

    public ScrollSpeedMigration(float density) {
        this.density = density;
    }

    @Override
    public final void run() {
        final var settingsDao = AppDatabase.getInstance().getScriptSettingsDao();
        settingsDao.rescaleSteps(density);
    }
}
