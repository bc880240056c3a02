/*
 * Pairs a BackupManager with an optional listener that may stay null.
 */
package app.backup;

import androidx.annotation.Nullable;

public final class BackupRequest {
	public interface Listener {
	}
	
	public final BackupManager manager;
	public @Nullable Listener listener;
	
	public BackupRequest(BackupManager manager) {
		this.manager = manager;
	}
}
