/*
 * Restores scripts from the backup folder into the database. Each ".txt" file in the root becomes
 * a script named after the file: unknown names are inserted along with any settings file of that
 * name; names whose text matches the stored one only have their settings re-imported through
 * importScript; names with different text are collected as conflicts and posted to the view model
 * for the user to resolve. Progress and status go to the listener when one is set. On each exit
 * the caches are dropped and the runner's running flag is cleared, so the labelled block is left
 * with break instead of return.
 */
package app.backup;

import androidx.annotation.Nullable;

import app.progress.ProgressNotification;
import app.scripts2.ScriptDao;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;
import app.scripts2.ScriptSettingsDao;
import app.recoverystate.BackupState;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ImportTask implements Runnable {
	public final RecoveryTaskRunner owner;
	
	@Override
	public void run() {
		RecoveryTaskRunner owner = this.owner;
		RestoreManager restoreManager = owner.restoreManager;
		BackupManager backupManager = restoreManager.backupManager;
		
		// break defer skips straight to the cleanup after this block.
		defer:
		{
			if (backupManager.ready) {
				ScriptDao dao = AppDatabase.getInstance().getScriptDao();
				ScriptSettingsDao settingsDao = AppDatabase.getInstance().getScriptSettingsDao();
				@Nullable StorageNode[] nodes;
				if (!backupManager.ready) {
					nodes = null;
				} else {
					StorageNode root = backupManager.documentRoot;
					// A built cache on the root is used instead of listing the folder again; its
					// values come in HashMap order, not folder order.
					@Nullable HashMap<String, StorageNode> cache = root.children;
					if (cache != null) {
						Object[] values = cache.values().toArray();
						nodes = Arrays.copyOf(values, values.length, StorageNode[].class);
					} else {
						nodes = root.listChildren();
					}
				}
				// An empty folder ends here without posting any status.
				if (nodes == null || nodes.length == 0) {
					break defer;
				}
				
				@Nullable RestoreManager.RestoreListener listener = restoreManager.listener;
				if (listener != null) {
					RecoveryViewModel viewModel = (RecoveryViewModel) listener;
					ProgressNotification progress = viewModel.progress;
					// Progress is reset to 0 of nodes.length before STARTED is posted.
					progress.total = nodes.length;
					progress.notifyPropertyChanged(4);
					progress.currentName = "";
					progress.current = 0;
					progress.notifyPropertyChanged(3);
					progress.notifyPropertyChanged(1);
					viewModel.restoreStatus.postValue(BackupState.STARTED);
				}
				
				if (backupManager.ready) {
					// Fills settingsRoot's cache so each readSettings call below is a map lookup
					// instead of a folder scan.
					backupManager.settingsRoot.buildCache();
				}
				
				List<ScriptItem> all = dao.getAllScripts();
				// Keyed by script name; when two rows share a name the later one wins.
				HashMap<String, ScriptItem> existingMap = new HashMap<String, ScriptItem>(all.size());
				HashMap<String, String> namesAndContentMap = new HashMap<String, String>(all.size());
				for (ScriptItem scriptItem : all) {
					existingMap.put(scriptItem.name, scriptItem);
				}
				HashMap<String, ScriptSettings> labelsMap = RestoreManager.buildSettingsMap(settingsDao);
				ArrayList<ScriptItem> conflicts = new ArrayList<ScriptItem>();
				for (int i = 0; i < nodes.length; i++) {
					StorageNode textFile = nodes[i];
					String filename = textFile.getName();
					@Nullable RestoreManager.RestoreListener progressListener = restoreManager.listener;
					if (progressListener != null) {
						ProgressNotification progress = ((RecoveryViewModel) progressListener).progress;
						progress.currentName = filename;
						// Progress counts from 1: the third node shows current 3.
						progress.current = i + 1;
						progress.notifyPropertyChanged(3);
						progress.notifyPropertyChanged(1);
					}
					// Only text files count, and the suffix is cut off: "intro.txt" gives the
					// script name "intro".
					if (filename.endsWith(".txt")) {
						String name = filename.substring(0, filename.length() - ".txt".length());
						
						// A name that is blank after trimming, such as from " .txt", is skipped.
						if (!name.trim().isEmpty()) {
							try {
								String content = textFile.readText();
								ScriptItem existingScript = existingMap.get(name);
								if (existingScript == null) {
									ScriptItem item = new ScriptItem(name, content);
									// The new row id is needed to link the settings, which is why
									// the insert runs before readSettings.
									long id = dao.insertScript(item);
									ScriptSettings settings = backupManager.readSettings(item.name);
									if (settings != null) {
										settings.scriptId = (int) id;
										settingsDao.insert(settings);
									}
								} else if (existingScript.content.equals(content)) {
									if (!restoreManager.importScript(existingScript, settingsDao, labelsMap)) {
										// A failed settings import stops the whole run without
										// posting FAILED or COMPLETED.
										break defer;
									}
								} else {
									// The conflict item carries the backup text with the existing
									// row's id, so a later update replaces that row.
									ScriptItem item = new ScriptItem(name, content);
									item.id = existingScript.id;
									conflicts.add(item);
								}
							} catch (IOException e) {
								// A read error posts FAILED and stops; scripts inserted before it
								// stay in the database.
								@Nullable RestoreManager.RestoreListener listener2 = restoreManager.listener;
								if (listener2 != null) {
									((RecoveryViewModel) listener2).restoreStatus.postValue(BackupState.FAILED);
								}
								
								break defer;
							}
						}
					}
				}
				
				// Warn user about scripts that needs user action to resolve a conflict.
				if (!conflicts.isEmpty()) {
					// COMPLETED is not posted when there are conflicts; the conflict list is
					// posted instead.
					@Nullable RestoreManager.RestoreListener listener2 = restoreManager.listener;
					if (listener2 != null) {
						((RecoveryViewModel) listener2).conflicts.postValue(conflicts);
					}
				} else {
					@Nullable RestoreManager.RestoreListener listener2 = restoreManager.listener;
					if (listener2 != null) {
						((RecoveryViewModel) listener2).restoreStatus.postValue(BackupState.COMPLETED);
					}
				}
			}
		}
		
		BackupManager manager = owner.backupManager;
		// The caches are dropped on every exit path.
		manager.clearCaches();
		
		// Cleared last, after the caches are dropped.
		owner.running = false;
	}
	
	public ImportTask(RecoveryTaskRunner owner) {
		this.owner = owner;
	}
}
