/*
 * Implements StorageNode over a storage-access-framework DocumentFile, so backups can live in a
 * folder the user granted by tree URI. Each child node it creates shares the parent's context and
 * treeUri. Lookups scan listFiles by name on each call unless findChild can use a built cache.
 * Text is written as UTF-8 through the content resolver and read back as one string.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class DocumentNode extends StorageNode {
	public final Context context;
	public final DocumentFile documentFile;
	
	public final Uri treeUri;
	
	public DocumentNode(Context context, Uri treeUri, DocumentFile documentFile) {
		this.context = context;
		this.documentFile = documentFile;
		this.treeUri = treeUri;
	}
	
	@Override
	public StorageNode createDirectory(String name) throws IOException {
		// Any child with this name is reused whatever its kind; a new directory is made only when
		// none exists.
		@Nullable DocumentFile child = null;
		for (DocumentFile doc : documentFile.listFiles()) {
			if (name.equals(doc.getName())) {
				child = doc;
				break;
			}
		}
		
		if (child == null) {
			child = documentFile.createDirectory(name);
		}
		// DocumentFile.createDirectory returns null on failure, which is turned into an
		// IOException here.
		if (child == null) {
			throw new IOException("Couldn't create sub-directory in document file");
		} else {
			return new DocumentNode(context, treeUri, child);
		}
	}
	
	@Override
	public void writeText(String name, String text) throws IOException {
		// Goes through findChild, so a built cache on this node is used before a folder scan.
		@Nullable StorageNode existing = findChild("" + name);
		// An existing file is overwritten in place, truncated first ("wt") so a shorter text leaves
		// none of the old bytes behind. Otherwise a new file is created with an empty MIME type.
		DocumentFile documentFile = existing != null ? ((DocumentNode) existing).documentFile : this.documentFile.createFile("", name);
		if (documentFile == null) {
			throw new IOException("Couldn't create a document file with name '" + name + "' and mime type ''");
		}
		OutputStream target = context.getContentResolver().openOutputStream(documentFile.getUri(), "wt");
		// openOutputStream may return null instead of throwing; that case is reported as an
		// IOException.
		if (target == null) {
			throw new IOException("Couldn't open an output stream for a document file with name '" + name + "' and mime type ''");
		}
		// The stream is closed on both the success and the failure path, and the write error is
		// rethrown.
		try {
			target.write(text.getBytes(StandardCharsets.UTF_8));
			target.close();
		} catch (IOException e) {
			target.close();
			throw e;
		}
	}
	
	@Override
	public String readText() throws IOException {
		ContentResolver resolver = context.getContentResolver();
		InputStream inputStream = resolver.openInputStream(documentFile.getUri());
		// InputStreamReader without a charset decodes with the platform default, while writeText
		// always encodes UTF-8.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String contents = readAll(reader);
		// readAll closes the reader only when reading fails, so the stream is closed here on
		// success.
		inputStream.close();
		return contents;
	}
	
	@Override
	public @Nullable StorageNode getChild(String name) {
		@Nullable DocumentFile child = null;
		// Returns a node for the first child whose name matches, or null when none does.
		for (DocumentFile doc : documentFile.listFiles()) {
			if (name.equals(doc.getName())) {
				child = doc;
				break;
			}
		}
		
		if (child == null) {
			return null;
		} else {
			return new DocumentNode(context, treeUri, child);
		}
	}
	
	@Override
	public boolean isEmpty() {
		// Lists the folder each time; nothing is cached.
		return documentFile.listFiles().length == 0;
	}
	
	@Override
	public StorageNode[] listChildren() {
		DocumentFile[] children = documentFile.listFiles();
		StorageNode[] output = new StorageNode[children.length];
		for (int i = 0; i < children.length; i++) {
			DocumentFile child = children[i];
			output[i] = new DocumentNode(context, treeUri, child);
		}
		return output;
	}
	
	@Override
	public String getName() {
		return documentFile.getName();
	}
}
