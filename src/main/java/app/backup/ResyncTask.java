/*
 * Applies the user's conflict choices from an import. Each script not marked keep overwrites its
 * database row and then has its settings re-imported through importScript, with per-item progress
 * sent to the listener. COMPLETED is posted only when every item succeeded. Whatever the outcome,
 * the caches are dropped and the runner's running flag is cleared at the end.
 */
package app.backup;

import androidx.annotation.Nullable;

import app.conflicts.ConflictHolder;
import app.progress.ProgressNotification;
import app.scripts2.ScriptDao;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;
import app.scripts2.ScriptSettingsDao;
import app.recoverystate.BackupState;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResyncTask implements Runnable {
	public final RecoveryTaskRunner owner;
	public final List<ScriptItem> scripts;
	
	@Override
	public void run() {
		List<ScriptItem> paths = scripts;
		// The shared conflict list is cleared at the start; this task works from its own scripts
		// reference.
		ConflictHolder.scripts = null;
		
		RecoveryTaskRunner owner = this.owner;
		RestoreManager restoreManager = owner.restoreManager;
		BackupManager backupManager = restoreManager.backupManager;
		
		defer:
		{
			if (backupManager.ready) {
				int count = scripts.size();
				@Nullable RestoreManager.RestoreListener listener = restoreManager.listener;
				if (listener != null) {
					RecoveryViewModel viewModel = (RecoveryViewModel) listener;
					ProgressNotification progress = viewModel.progress;
					progress.total = count;
					progress.notifyPropertyChanged(4);
					progress.currentName = "";
					progress.current = 0;
					progress.notifyPropertyChanged(3);
					progress.notifyPropertyChanged(1);
					viewModel.restoreStatus.postValue(BackupState.STARTED);
				}
				ScriptDao dao = AppDatabase.getInstance().getScriptDao();
				ScriptSettingsDao settingsDao = AppDatabase.getInstance().getScriptSettingsDao();
				// Built once, before the loop, for all importScript calls.
				HashMap<String, ScriptSettings> settingsMap = RestoreManager.buildSettingsMap(settingsDao);
				for (int i = 0; i < count; i++) {
					ScriptItem script = scripts.get(i);
					@Nullable RestoreManager.RestoreListener progressListener = restoreManager.listener;
					if (progressListener != null) {
						ProgressNotification progress = ((RecoveryViewModel) progressListener).progress;
						progress.currentName = script.name;
						// Progress counts from 1, matching the import task.
						progress.current = i + 1;
						progress.notifyPropertyChanged(3);
						progress.notifyPropertyChanged(1);
					}
					// Rows the user chose to keep are skipped.
					ScriptItem item = paths.get(i);
					// paths is the same list as scripts, so this is the row just reported in the
					// progress.
					if (item.keep) {
						continue;
					}
					
					// The row is updated before its settings are imported, so importScript sees
					// the new content.
					dao.updateScript(script);
					if (!restoreManager.importScript(script, settingsDao, settingsMap)) {
						// A failed settings import skips COMPLETED but still runs the cleanup.
						break defer;
					}
				}
				@Nullable RestoreManager.RestoreListener listener2 = restoreManager.listener;
				if (listener2 != null) {
					((RecoveryViewModel) listener2).restoreStatus.postValue(BackupState.COMPLETED);
				}
			}
		}
		
		BackupManager manager = owner.backupManager;
		manager.clearCaches();
		
		owner.running = false;
	}
	
	public ResyncTask(RecoveryTaskRunner owner, List<ScriptItem> scripts) {
		this.owner = owner;
		this.scripts = scripts;
	}
}
