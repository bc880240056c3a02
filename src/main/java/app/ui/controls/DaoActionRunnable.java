/*
 * Inserts the given ScriptSettings through the shared AppDatabase's script settings DAO each time
 * it is run.
 */
package app.ui.controls;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.scripts2.ScriptSettings;

public final class DaoActionRunnable
		implements Runnable {

	public final ScriptSettings settings;

	public DaoActionRunnable(ScriptSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void run() {
		AppDatabase.getInstance().getScriptSettingsDao().insert(settings);
	}
}
