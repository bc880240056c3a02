/*
 * Runs one database write picked by kind on whichever executor it is posted to, casting target to
 * that kind's type.
 */
package app.tasks;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.ScriptSettings;

/**
 * A database task run on the disk executor; kind 1 updates a script's specific settings row.
 */
public final class ScriptTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScriptTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing, and target must be a ScriptSettings for kind 1.
        if (kind == 1) {
            AppDatabase.getInstance().getScriptSettingsDao().update((ScriptSettings) target);
        }
    }
}
