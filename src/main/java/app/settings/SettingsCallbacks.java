package app.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.u1_2;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.backup.BackupManager;
import app.backup.BackupManager2;
import app.backup.DocumentStorageNode;
import app.backup.StorageNode;
import app.settings2.SettingsFragment;
import app.viewmodel2.RecoveryViewModel;

import config.DisplayConfig;

import documents.TreeDocument;

import input.content.ContentCommitListener;
import input.content.InputContent;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import overlay.OverlayPermissionHelper;

import prefs.SettingsStore;

import reports.CrashReport;

import storage.DataSource;

import sync.SyncGuard;

import tasks.PendingResult;
import tasks.ResultHandler;

import viewsupport.ContentPayload;
import viewsupport.ViewSupport;

/**
 * One class serves several callback interfaces. Each callback casts target to its own type, so an
 * instance only works for the callback matching the object it was built with.
 */
public final class SettingsCallbacks implements u1_2.a_2, androidx.activity.result.b_2, SyncGuard.Section,
        ContentCommitListener, OverlayPermissionHelper.FinishCallback, Preference.d_2, ResultHandler {
    public final Object target;

    @Override
    public Object getData() {
        return ((DataSource) target).read();
    }

    /**
     * A failed task gives false. A successful one gives true even when deleting the report file
     * fails.
     */
    @Override
    public Object deleteCrashReport(PendingResult task) {
        boolean succeeded;
        if (task.isSuccessful()) {
            CrashReport report = (CrashReport) task.getResult();
            report.getReportId();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
            succeeded = true;
        } else {
            task.getException();
            succeeded = false;
        }
        return succeeded;
    }

    @Override
    public void a(Object result) {
        BackupManager2 owner = (BackupManager2) target;
        Uri uri = (Uri) result;
        // A null URI returns without touching the manager.
        if (uri == null) {
            return;
        }
        BackupManager manager = owner.manager;
        Context context = manager.context;
        TreeDocument document;
        // Tree document URIs need API 21. Below that the storage is reported unavailable.
        if (Build.VERSION.SDK_INT >= 21) {
            document = new TreeDocument(context,
                    DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
        } else {
            document = null;
        }
        BackupManager.Callback callback = manager.callback;
        if (document == null) {
            ((RecoveryViewModel) callback).onStorageUnavailable();
            return;
        }
        StorageNode root = manager.root = new DocumentStorageNode(context, uri, document);
        try {
            // A marker file at the root means the folder was set up before. It is reused as is,
            // and onStorageOpened gets false.
            if (root.findChild(".elegant_teleprompter") != null) {
                manager.settingsFolder = manager.root.createFolder("specific-settings");
                manager.onStorageOpened(false);
                manager.ready = true;
                ((RecoveryViewModel) callback).onStorageReady(0);
                return;
            }
            // A non-empty folder gets its own subfolder for the app's files.
            StorageNode current = manager.root;
            HashMap<String, StorageNode> children = current.children;
            // Cached children are used when loaded; otherwise the node itself is asked whether it
            // is empty.
            boolean notEmpty = !(children != null ? children.size() == 0 : current.isEmpty());
            if (notEmpty) {
                manager.root = manager.root.createFolder("elegant-teleprompter");
            }
            manager.settingsFolder = manager.root.createFolder("specific-settings");
            StorageNode folder = manager.root;
            // The marker makes a later pick of this folder take the early branch above.
            if (folder.findChild(".elegant_teleprompter") == null) {
                folder.createFile(".elegant_teleprompter", "");
            }
            manager.onStorageOpened(notEmpty);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure both folders are cleared and ready stays unset, so no half-opened root is
            // kept.
            manager.root = null;
            manager.settingsFolder = null;
            e.getMessage();
            ((RecoveryViewModel) callback).onStorageUnavailable();
            return;
        }
        manager.ready = true;
        ((RecoveryViewModel) callback).onStorageReady(0);
    }

    @Override
    public void onOrientationChanged(Preference preference, Serializable value) {
        Fragment fragment = (SettingsFragment) target;
        SettingsStore store = SettingsFragment.settingsStore;
        Activity activity = fragment.x();
        String text = value.toString();
        int mode = DisplayConfig.mode;
        // A non-numeric value throws NumberFormatException here.
        int orientation = Integer.parseInt(text);
        // Values 0 and 2 swap; 1 and any other value pass through unchanged.
        if (orientation != 0) {
            if (orientation != 1) {
                if (orientation == 2) {
                    orientation = 0;
                }
            } else {
                orientation = 1;
            }
        } else {
            orientation = 2;
        }
        // A failure to change orientation is ignored, and the summary is still updated.
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Exception e) {
        }
        SettingsFragment.updateSummary(preference, value.toString());
    }

    public SettingsCallbacks(Object target) {
        this.target = target;
    }

    public boolean onReceiveContent(InputContent content, int flags, Bundle args) {
        View view = (View) target;
        int sdk = Build.VERSION.SDK_INT;
        boolean handled = false;
        // When flag bit 1 is set on API 25+, read permission is requested first. If that throws,
        // the content is reported as not handled.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                return handled;
            }
            InputContentInfo info = (InputContentInfo) content.impl.getInputContentInfo();
            if (args == null) {
                args = new Bundle();
            } else {
                // The caller's Bundle is copied, never modified.
                args = new Bundle(args);
            }
            args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContent.Impl impl = content.impl;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        if (sdk >= 31) {
            builder = new ContentPayload.PlatformBuilder(data, 2);
        } else {
            builder = new ContentPayload.LegacyBuilder(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(args);
        // Only a null result counts as handled. Any returned payload gives false.
        if (ViewSupport.receiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }
}
