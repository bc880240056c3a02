/*
 * Sets up the backup folder on shared external storage, as the alternative to the tree-URI setup.
 * It needs mounted storage, then creates or reuses an "elegant-teleprompter" directory, a
 * "specific-settings" sub-directory and an empty ".elegant_teleprompter" marker file. Only when
 * all of this succeeds is manager.ready set and the callback's startStep called with resultCode;
 * every failure ends in fail().
 */
package app.backup;

import android.os.Environment;

import androidx.annotation.Nullable;

import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

import java.io.File;
import java.io.IOException;

public final class FileInitTask implements Runnable {
	public final BackupManager manager;
	public final int resultCode;
	
	@Override
	public void run() {
		BackupManager manager = this.manager;
		BackupManager.Callback callback = manager.callback;
		final String externalState = Environment.getExternalStorageState();
		final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(externalState);
		
		if (!externalStorageAvailable) {
			((RecoveryViewModel) callback).fail();
		} else {
			FileNode root = new FileNode(new File(Environment.getExternalStorageDirectory(), "elegant-teleprompter"));
			// documentRoot is assigned before the directory is checked, so when mkdirs fails it
			// stays set while ready stays false.
			manager.documentRoot = root;
			File directory = root.file;
			
			// mkdirs runs only when the directory is missing; a failed creation fails the setup.
			if (!directory.exists() && !directory.mkdirs()) {
				((RecoveryViewModel) callback).fail();
			} else {
				try {
					manager.settingsRoot = manager.documentRoot.createDirectory("specific-settings");
					@Nullable StorageNode documentFile = manager.documentRoot.findChild(".elegant_teleprompter");
					if (documentFile == null) {
						manager.documentRoot.writeText(".elegant_teleprompter", "");
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Clears both roots and ready so a half-built setup is not used.
					manager.clearRoots();
					String message = e.getMessage();
					
					((RecoveryViewModel) callback).fail();
					return;
				}
				
				// Set only after the settings folder and marker are in place, which is what
				// readSettings and writeSettings require.
				manager.ready = true;
				((RecoveryViewModel) callback).startStep(resultCode);
			}
		}
	}
	
	public FileInitTask(BackupManager manager, int resultCode) {
		this.manager = manager;
		this.resultCode = resultCode;
	}
}
