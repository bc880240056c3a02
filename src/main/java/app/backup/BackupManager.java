/*
 * Holds the backup folder roots that the init tasks build and the import tasks read, plus the
 * user's saved choice of folder. An init task fills documentRoot and settingsRoot and then sets
 * ready, which readSettings and writeSettings check first; clearRoots undoes a failed setup. The
 * chosen tree URI and sub-directory flag live in the shared preferences under TREE_URI and
 * SUB_DIR, and saveLocation keeps the persisted URI permission in step with them. Each script's
 * settings are stored as Gson JSON text in one file per name under settingsRoot.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.base.BaseApp;
import app.scripts2.ScriptSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;

public final class BackupManager {
	public final Context context;
	public final Callback callback;
	
	public StorageNode documentRoot;
	public StorageNode settingsRoot;
	public boolean ready;
	
	public BackupManager(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * Returns null when no tree URI was ever saved; a missing SUB_DIR entry reads as false.
	 */
	public static SavedLocation loadSavedLocation() {
		final SharedPreferences prefs = BaseApp.prefs;
		final String location = prefs.getString("TREE_URI", null);
		final boolean subDir = prefs.getBoolean("SUB_DIR", false);
		
		if (location == null) {
			return null;
		} else {
			return new SavedLocation(subDir, Uri.parse(location));
		}
	}
	
	/**
	 * Looks the name up through findChild, so it is a map hit when settingsRoot's cache is built
	 * and a folder scan otherwise. Returns null when no file of that name exists; otherwise the
	 * whole file text is parsed as JSON into ScriptSettings.
	 */
	public @Nullable ScriptSettings readSettings(String name) throws IOException {
		// Checked first so a call before setup, or after clearRoots, fails with an IOException
		// instead of a NullPointerException on settingsRoot.
		if (!ready) {
			throw new IOException("Backup directory is not loaded");
		}
		@Nullable StorageNode node = settingsRoot.findChild(name);
		if (node == null) {
			return null;
		} else {
			Gson gson = new Gson();
			@Nullable String serializedData = node.readText();
			return gson.fromJson(serializedData, ScriptSettings.class);
		}
	}
	
	public void saveLocation(boolean subDir) {
		// Precondition: documentRoot must be a DocumentNode, as SafInitTask sets it; a FileNode
		// root makes this cast throw ClassCastException.
		DocumentNode node = (DocumentNode) documentRoot;
		SharedPreferences prefs = BaseApp.prefs;
		@Nullable SavedLocation savedLocation = loadSavedLocation();
		
		if (savedLocation != null) {
			// When the chosen folder changed, the old grant is released only if it is still among
			// the persisted ones, then the new one is taken. For the same URI no permission call
			// is made.
			if (!savedLocation.treeUri.equals(node.treeUri)) {
				for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
					if (permission.getUri().equals(savedLocation.treeUri)) {
						context.getContentResolver().releasePersistableUriPermission(savedLocation.treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						break;
					}
				}
				context.getContentResolver().takePersistableUriPermission(node.treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
		} else {
			context.getContentResolver().takePersistableUriPermission(node.treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		// apply stores both values asynchronously, so loadSavedLocation in this process sees them
		// at once.
		prefs.edit().putString("TREE_URI", node.treeUri.toString()).putBoolean("SUB_DIR", subDir).apply();
	}
	
	public void writeSettings(String name, ScriptSettings settings) throws IOException {
		if (!ready) {
			throw new IOException("Backup directory is not loaded");
		}
		// The text goes to a file named exactly name inside settingsRoot, overwriting one that
		// exists; readSettings reads it back by the same name.
		StorageNode node = settingsRoot;
		Gson gson = new Gson();
		StringWriter sink = new StringWriter();
		gson.toJson(settings, ScriptSettings.class, sink);
		node.writeText(name, sink.toString());
	}
	
	/**
	 * Drops both roots after a failed setup, and ready with them, so nothing reads a half-built
	 * tree, even after an earlier setup succeeded.
	 */
	public void clearRoots() {
		documentRoot = null;
		settingsRoot = null;
		ready = false;
	}
	
	/**
	 * Drops the roots' child caches, so later lookups see the live folders again. A folder that is
	 * not ready has no roots and no caches.
	 */
	public void clearCaches() {
		if (ready) {
			// With children null, findChild falls back to getChild and scans the folder again.
			documentRoot.children = null;
			settingsRoot.children = null;
		}
	}
	
	public interface Callback {
	}
	
	public static final class SavedLocation {
		public final Uri treeUri;
		public final boolean subDirectory;
		
		public SavedLocation(boolean subDirectory, Uri treeUri) {
			this.treeUri = treeUri;
			this.subDirectory = subDirectory;
		}
	}
}
