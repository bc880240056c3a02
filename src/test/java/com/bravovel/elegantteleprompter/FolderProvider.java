/*
 * Serves a temporary folder to the app under test through tree and document URIs, so code that
 * reads and writes through DocumentFile runs against real files. register installs the provider
 * under AUTHORITY and returns a tree URI whose document id is the folder's absolute path. Every
 * later URI carries such a path, and query, call and openFile turn it straight back into a File.
 * query answers both single-document lookups and children listings, call creates entries, and
 * openFile hands out descriptors; the remaining ContentProvider operations do nothing.
 */
package com.bravovel.elegantteleprompter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The device's storage for the tree-URI (storage access framework) path: a provider over a
 * temporary folder that answers the documents calls DocumentFile makes (document and children
 * queries, create, open); document ids are the files' absolute paths. (Robolectric's content
 * resolver queries in the pre-O form that DocumentsProvider refuses, so this is a plain provider.)
 */
public class FolderProvider extends ContentProvider {
    /**
     * The authority that tree URIs are built under; register installs the provider under this same
     * string, so URIs from register resolve here.
     */
    static final String AUTHORITY = "test.documents";

    /** Registers the provider and returns the tree URI of folder, as the folder picker gives it. */
    public static Uri register(File folder) {
        // Registration has to come before the URI is used; without it, resolver calls on the
        // returned URI find no provider.
        Robolectric.setupContentProvider(FolderProvider.class, AUTHORITY);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder.getAbsolutePath());
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The document id is an absolute path, so it maps straight back to a File; for a children
        // URI it is the parent folder's path.
        File file = new File(DocumentsContract.getDocumentId(uri));
        // A URI ending in children lists the folder's entries; any other URI describes that one
        // document, or nothing when the path does not exist, so looking up a missing file gives an
        // empty cursor. Example: .../document/<dir>/children over a folder holding a.txt and sub
        // gives two rows.
        File[] files = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : file.exists() ? new File[] {file} : new File[0];
        // The cursor has exactly the requested columns; MatrixCursor's RowBuilder.add by column
        // name ignores names outside the projection, so callers asking for fewer columns still
        // work.
        MatrixCursor cursor = new MatrixCursor(projection);
        // listFiles returns null when the path is not a readable folder, and that case yields no
        // rows.
        for (File f : files == null ? new File[0] : files)
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, f.getAbsolutePath()).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                    .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "text/plain");
        return cursor;
    }

    /** DocumentsContract.createDocument: a folder or an empty file under the parent document. */
    @Override public Bundle call(String method, String arg, Bundle extras) {
        // The parent document URI arrives under EXTRA_URI; method and arg are never checked, so
        // every call is handled as a create.
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        // The new entry's path is the parent's path joined with the requested display name, used
        // as given.
        File file = new File(DocumentsContract.getDocumentId(parent), extras.getString(Document.COLUMN_DISPLAY_NAME));
        try {
            // A folder MIME type makes a directory and anything else makes an empty file; when the
            // entry already exists or cannot be made, null is returned instead of a result bundle.
            if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !file.mkdir() : !file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        Bundle out = new Bundle();
        // The new document's URI is built under the parent's tree with the new absolute path as
        // its id, so callers can keep using it like any other document from this tree.
        out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, file.getAbsolutePath()));
        return out;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file named by the document id with the mode string parsed by
        // ParcelFileDescriptor.parseMode, so "r", "w" or "rwt" behave as usual; a missing file
        // under a read mode raises FileNotFoundException.
        return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * No type is reported here; query already gives each document's MIME type through
     * COLUMN_MIME_TYPE.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
