/*
 * Implements StorageNode with java.io.File on a local path. Names are resolved relative to this
 * node's file, and lookups check existence directly instead of listing. Writes refuse to run when
 * external storage is not mounted and always encode UTF-8.
 */
package app.backup;

import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class FileNode extends StorageNode {
	public final File file;
	
	public FileNode(File path) {
		this.file = path;
	}
	
	@Override
	public StorageNode createDirectory(String name) throws IOException {
		File child = new File(file, name);
		// An existing path of that name is reused even when it is a plain file.
		if (child.exists()) {
			return new FileNode(child);
		} else if (child.mkdir()) {
			return new FileNode(child);
		} else {
			throw new IOException("Couldn't create sub-directory '" + name + "'");
		}
		
	}
	
	@Override
	public void writeText(String name, String text) throws IOException {
		final String externalState = Environment.getExternalStorageState();
		// Checked on every write so an unmounted card is reported as an IOException.
		if (!Environment.MEDIA_MOUNTED.equals(externalState)) {
			throw new IOException("External storage is not available");
		}
		File target = new File(file, name);
		// FileOutputStream truncates an existing file, so old bytes never remain after a shorter
		// text.
		FileOutputStream outFileStream = new FileOutputStream(target);
		OutputStreamWriter outStreamWriter = new OutputStreamWriter(outFileStream, "UTF-8");
		BufferedWriter bufferedWriter = new BufferedWriter(outStreamWriter);
		// All three streams are closed on both paths, and a write error is rethrown after closing.
		try {
			bufferedWriter.write(text);
			bufferedWriter.close();
			outStreamWriter.close();
			outFileStream.close();
		} catch (IOException e) {
			bufferedWriter.close();
			outStreamWriter.close();
			outFileStream.close();
			
			throw e;
		}
	}
	
	@Override
	public String readText() throws IOException {
		// FileReader decodes with the platform default charset.
		FileReader fileReader = new FileReader(file);
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		String texts = readAll(bufferedReader);
		bufferedReader.close();
		return texts;
	}
	
	
	@Override
	public @Nullable StorageNode getChild(String filename) {
		File path = new File(file, filename);
		// Checks existence only, so a directory or a file is returned alike.
		return path.exists() ? new FileNode(path) : null;
	}
	
	@Override
	public boolean isEmpty() {
		// list returns null when the path is no directory or cannot be read, and that counts as
		// not empty.
		@Nullable String[] allChilds = file.list();
		return allChilds != null && allChilds.length == 0;
	}
	
	@Override
	public StorageNode[] listChildren() {
		@Nullable File[] files = file.listFiles();
		// A null listFiles result gives an empty array instead of a NullPointerException.
		StorageNode[] output = new StorageNode[files == null ? 0 : files.length];
		for (int i = 0; i < output.length; i++) {
			output[i] = new FileNode(files[i]);
		}
		return output;
	}
	
	@Override
	public String getName() {
		return file.getName();
	}
}
