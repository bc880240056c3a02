package app.backup;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * A file-tree node shared by the document and plain-file backends. children stays null until
 * buildCache runs.
 */
public abstract class StorageNode {
	public @Nullable HashMap<String, StorageNode> children;
	
	/**
	 * Reads to the end of the stream in chunks of 8192 chars. It closes the reader only on error;
	 * on success the caller must close it.
	 */
	public static String readAll(BufferedReader reader) throws IOException {
		StringWriter sink = new StringWriter();
		try {
			char[] buffer = new char[8192];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				sink.write(buffer, 0, read);
			}
		} catch (IOException e) {
			reader.close();
			throw e;
		}
		return sink.toString();
	}
	
	public abstract String getName();
	
	public abstract boolean isEmpty();
	
	public abstract void writeText(String name, String text) throws IOException;
	
	public abstract String readText() throws IOException;
	
	public abstract StorageNode createDirectory(String name) throws IOException;
	
	public abstract @Nullable StorageNode getChild(String name);
	
	public abstract StorageNode[] listChildren();
	
	/**
	 * Constructs an internal cache to speed-up searches for {@code child} files.
	 * <p>
	 * Useful when you are going to list the children and search for them repeatedly,
	 * like you will do when restoring backup. The searches become O(1) versus O(n),
	 * where n is the number of children.
	 */
	public final void buildCache() {
		// If two children share a name, the later one replaces the earlier one in the map.
		StorageNode[] children = listChildren();
		this.children = new HashMap<String, StorageNode>(children.length);
		for (StorageNode child : children) {
			this.children.put(child.getName(), child);
		}
	}
	
	@Nullable
	public final StorageNode findChild(String name) {
		@Nullable HashMap<String, StorageNode> children = this.children;
		return children != null ? children.get(name) : getChild(name);
	}
}
