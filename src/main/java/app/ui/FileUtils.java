/*
 * Turns a document URI into a title and text. readFile checks the type through getFileType, reads
 * every byte, and decodes them as strict UTF-8. It then pairs the display name from
 * getDisplayName, minus its extension, with the content through withoutExtension. Failures surface
 * as the app's exceptions: a non-txt type, no extension, a refused read, or unreadable or
 * non-UTF-8 data.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.bravovel.elegantteleprompter.exceptions.FileTypeNotSupportedException;
import com.bravovel.elegantteleprompter.exceptions.RequiresReadPermission;
import com.bravovel.elegantteleprompter.exceptions.WrongFileFormatException;
import com.bravovel.elegantteleprompter.exceptions.NoExtensionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public abstract class FileUtils {



    /**
     * Returns {name without its last extension, second argument unchanged}; readFile uses the
     * second slot to carry the file content. For example, "notes.v2.txt" becomes "notes.v2",
     * "dir.d/readme" stays as it is, and a null name stays null.
     */
    public static String[] withoutExtension(String fileName, String extension) {
        if (fileName != null) {
            int length = fileName.length();
            for (int i = 0; i < length; i++) {
                // Any NUL character rejects the name with IllegalArgumentException before the
                // extension is searched for.
                if (fileName.charAt(i) == '\0') {
                    throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
                }
            }
            int extensionIndex = fileName.lastIndexOf('.');
            // A dot before the last path separator does not start an extension.
            if (Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) > extensionIndex) {
                extensionIndex = -1;
            }
            if (extensionIndex != -1) {
                fileName = fileName.substring(0, extensionIndex);
            }
        }
        return new String[] {fileName, extension};
    }


    public static String getDisplayName(@NonNull Context context, @NonNull Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null)
            return "";

        String fileName = null;

        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {

            // The query may return null or an empty cursor; try-with-resources closes the cursor
            // either way.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index != -1) {
                        fileName = cursor.getString(index);
                    }
                }
            }
        }

        if (fileName != null) {
            return fileName;
        }

        String path = uri.getPath();

        if (path == null)
            return "";

        int lastSlash = path.lastIndexOf('/');
        if (lastSlash != -1)
            return path.substring(lastSlash + 1);

        return "";
    }

    /**
     * Returns 2 for "docx", 1 for "txt" and 0 for any other extension.
     */
    public static int getFileType(@NonNull Context context, @NonNull Uri uri) throws NoExtensionException {
        final MimeTypeMap typeMap = MimeTypeMap.getSingleton();
        final String extension;

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content URIs take the extension from their MIME type, so "text/plain" maps to "txt".
            // A null or unknown type leaves the extension null, which raises NoExtensionException.
            extension = typeMap.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            // Other schemes read the extension from the URI text and lower-case it, so "A.TXT"
            // counts as txt.
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.ROOT);
        }

        if (extension == null)
            throw new NoExtensionException();

        if (extension.equals("docx")) {
            return 2;
        } else if (extension.equals("txt")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads a text file into {title, content}: the title is the file name without its extension.
     * Only txt files are read; the content must be valid UTF-8.
     */
    public static String[] readFile(@NonNull Context context, @NonNull Uri uri) throws WrongFileFormatException, NoExtensionException, FileTypeNotSupportedException, RequiresReadPermission {
        // Only type 1 goes on; docx (2) is rejected here too.
        if (getFileType(context, uri) != 1)
            throw new FileTypeNotSupportedException();
        final byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for some providers; that case is reported as a wrong
            // format.
            if (in == null)
                throw new WrongFileFormatException();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1, so the whole file is held in memory.
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            bytes = out.toByteArray();
        } catch (SecurityException e) {
            // A provider refusing access throws SecurityException, which is mapped to the
            // permission exception.
            throw new RequiresReadPermission();
        } catch (IOException e) {
            throw new WrongFileFormatException();
        }
        final String content;
        try {
            // A fresh CharsetDecoder reports malformed input instead of replacing it, so invalid
            // UTF-8 fails rather than producing replacement characters.
            content = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            throw new WrongFileFormatException();
        }
        return withoutExtension(getDisplayName(context, uri), content);
    }
}
