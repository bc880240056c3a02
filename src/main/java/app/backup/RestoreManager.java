/*
 * Merges backed-up per-script settings into the database. buildSettingsMap indexes the current
 * rows by script id, and importScript, called once per script with that map, reads the script's
 * settings file and then inserts a new row or overwrites the existing one. Read failures are
 * posted to the listener, which is cast to the RecoveryViewModel.
 */
package app.backup;

import androidx.annotation.Nullable;

import app.recoverystate.BackupState;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;
import app.scripts2.ScriptSettingsDao;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

import java.io.IOException;
import java.util.HashMap;

/**
 * Restores the specific settings of scripts from the backup folder.
 */
public final class RestoreManager {
	public interface RestoreListener {
	}
	
	public final BackupManager backupManager;
	/**
	 * When it is null, a read failure shows only in importScript's false return.
	 */
	public @Nullable RestoreListener listener;
	
	public RestoreManager(BackupManager backupManager) {
		this.backupManager = backupManager;
	}
	
	/**
	 * Settings rows keyed by their script id.
	 */
	public static HashMap<String, ScriptSettings> buildSettingsMap(ScriptSettingsDao dao) {
		HashMap<String, ScriptSettings> map = new HashMap<>();
		// If two rows share a scriptId, the row that comes later in getAll order replaces the
		// earlier one.
		for (ScriptSettings settings : dao.getAll()) {
			map.put(String.valueOf(settings.scriptId), settings);
		}
		return map;
	}
	
	/**
	 * Reads specific-settings/<name> and inserts it for the script, or updates the row it already
	 * has. A read failure posts FAILED and returns false.
	 */
	public boolean importScript(ScriptItem script, ScriptSettingsDao dao, HashMap<String, ScriptSettings> settingsMap) {
		try {
			@Nullable ScriptSettings settings = backupManager.readSettings(script.name);
			// A null result leaves the database untouched, and the method still returns true.
			if (settings != null) {
				// The row is tied to the script's current id, whatever id the file held.
				settings.scriptId = script.id;
				@Nullable ScriptSettings existing = settingsMap.get(String.valueOf(script.id));
				if (existing == null) {
					dao.insert(settings);
				} else {
					// Reusing the existing row's id makes the update overwrite that row instead of
					// adding a second row for the script.
					settings.id = existing.id;
					dao.update(settings);
				}
			}
			return true;
		} catch (IOException e) {
			if (listener != null) {
				((RecoveryViewModel) listener).restoreStatus.postValue(BackupState.FAILED);
			}
			return false;
		}
	}
}
