/*
 * Sets up the backup folder inside a tree URI the user granted through the storage access
 * framework. It builds a DocumentNode root from the saved location, moves into an
 * "elegant-teleprompter" sub-directory when the location asks for one, writes an empty
 * ".elegant_teleprompter" marker if missing and creates or reuses "specific-settings". Only full
 * success sets manager.ready and calls startStep with resultCode; every failure ends in fail().
 */
package app.backup;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

import java.io.IOException;

public final class SafInitTask implements Runnable {
	public final BackupManager manager;
	public final int resultCode;
	public final BackupManager.SavedLocation location;
	
	@Override
	public void run() {
		BackupManager manager = this.manager;
		BackupManager.SavedLocation location = this.location;
		@Nullable DocumentFile documentFile = null;
		
		// fromTreeUri needs API 21, so on older devices documentFile stays null and setup fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			documentFile = DocumentFile.fromTreeUri(manager.context, location.treeUri);
		}
		
		BackupManager.Callback callback = manager.callback;
		if (documentFile == null) {
			((RecoveryViewModel) callback).fail();
		} else {
			StorageNode root = new DocumentNode(manager.context, location.treeUri, documentFile);
			// Assigned first and then replaced by the sub-directory when subDirectory is set, so
			// the marker and settings land in the final root.
			manager.documentRoot = root;
			
			try {
				if (location.subDirectory) {
					manager.documentRoot = root.createDirectory("elegant-teleprompter");
				}
				@Nullable StorageNode barrierNode = manager.documentRoot.findChild(".elegant_teleprompter");
				if (barrierNode == null) {
					manager.documentRoot.writeText(".elegant_teleprompter", "");
				}
				manager.settingsRoot = manager.documentRoot.createDirectory("specific-settings");
			} catch (IOException e) {
				e.printStackTrace();
				// Clears both roots and ready so a half-built setup is not used.
				manager.clearRoots();
				String message = e.getMessage();
				
				((RecoveryViewModel) callback).fail();
				return;
			}
			
			manager.ready = true;
			((RecoveryViewModel) callback).startStep(resultCode);
		}
	}
	
	public SafInitTask(BackupManager manager, BackupManager.SavedLocation location, int resultCode) {
		this.manager = manager;
		this.location = location;
		this.resultCode = resultCode;
	}
}
