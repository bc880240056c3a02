/*
 * Owns the backup, request and restore helpers of one recovery screen, all built around one shared
 * BackupManager. A folder is opened first, either through prepareTask with the saved
 * storage-access location or through loadDefaultFolder. After that, backup queues export, which
 * does nothing until backupManager.ready is true. export runs on the disk executor, reports
 * progress through the view model's ProgressNotification and posts STARTED, then COMPLETED or
 * FAILED, to backupStatus.
 */
package app.backup;

import android.app.Application;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import app.base.AppExecutors;
import app.progress.ProgressNotification;
import app.recoverystate.BackupState;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the backup, restore and folder tasks of the recovery screen on the disk executor. running
 * is set before a task is queued and cleared when it ends, so only one runs at a time.
 */
public final class RecoveryTaskRunner {
	public final BackupManager backupManager;
	/**
	 * Its listener is read back as the RecoveryViewModel in export.
	 */
	public final BackupRequest backupRequest;
	public final RestoreManager restoreManager;
	/**
	 * It is set on the calling thread in backup and cleared on the executor thread at the end of
	 * export.
	 */
	public boolean running;
	/** The folder picker, registered by RecoveryActivity from API 21 on. */
	public ActivityResultLauncher<Uri> folderPicker;
	
	/**
	 * The three helpers share one BackupManager, so the folder opened by an init task is the one
	 * that export writes into and the restore reads from.
	 */
	public RecoveryTaskRunner(Application application, RecoveryViewModel viewModel) {
		backupManager = new BackupManager(application, viewModel);
		backupRequest = new BackupRequest(backupManager);
		restoreManager = new RestoreManager(backupManager);
	}
	
	/**
	 * Opens the saved folder and then starts step purpose. Returns false when no folder was picked
	 * yet.
	 */
	public boolean prepareTask(int purpose) {
		BackupManager.SavedLocation location = BackupManager.loadSavedLocation();
		if (location == null) {
			return false;
		}
		// purpose is handed to SafInitTask unchanged, and this method only reports whether a task
		// could be queued.
		AppExecutors.getInstance().diskIo.execute(new SafInitTask(backupManager, location, purpose));
		return true;
	}
	
	public void loadDefaultFolder(int purpose) {
		// Unlike prepareTask, this needs no saved location, so it always queues a FileInitTask.
		AppExecutors.getInstance().diskIo.execute(new FileInitTask(backupManager, purpose));
	}
	
	public void backup() {
		// A call made while the folder is not ready or while an export is running is dropped, and
		// no status is posted for it.
		if (!backupManager.ready || running) {
			return;
		}
		running = true;
		AppExecutors.getInstance().diskIo.execute(this::export);
	}
	
	/**
	 * Writes each script as <title>.txt into the root and its settings, when it has any, as
	 * specific-settings/<title>.
	 */
	public void export() {
		// export requires backupRequest.listener to be the RecoveryViewModel, and any other value
		// fails the cast.
		RecoveryViewModel viewModel = (RecoveryViewModel) backupRequest.listener;
		ProgressNotification progress = viewModel.progress;
		BackupState result = BackupState.COMPLETED;
		try {
			// Scripts and settings are read once up front, so scripts added during the export are
			// not included.
			List<ScriptItem> scripts = AppDatabase.getInstance().getScriptDao().getAllScripts();
			HashMap<String, ScriptSettings> settingsMap = RestoreManager.buildSettingsMap(AppDatabase.getInstance().getScriptSettingsDao());
			// Progress is reset to 0 of the script count, with an empty name, before STARTED is
			// posted.
			progress.total = scripts.size();
			progress.currentName = "";
			progress.current = 0;
			progress.notifyPropertyChanged(4);
			progress.notifyPropertyChanged(3);
			progress.notifyPropertyChanged(1);
			viewModel.backupStatus.postValue(BackupState.STARTED);
			for (int i = 0; i < scripts.size(); i++) {
				ScriptItem script = scripts.get(i);
				progress.currentName = script.name;
				// current counts from 1. With three scripts it goes 1, 2, 3, so its last value
				// equals total.
				progress.current = i + 1;
				progress.notifyPropertyChanged(3);
				progress.notifyPropertyChanged(1);
				// Two scripts with the same name map to the same file name.
				backupManager.documentRoot.writeText(script.name + ".txt", script.content);
				// The lookup key is the script id as a string, which is the key format
				// buildSettingsMap uses.
				ScriptSettings settings = settingsMap.get(String.valueOf(script.id));
				if (settings != null) {
					backupManager.writeSettings(script.name, settings);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = BackupState.FAILED;
		}
		// After the final status is posted, running is cleared so that the next backup call can
		// queue again.
		viewModel.backupStatus.postValue(result);
		running = false;
	}
}
