/*
 * Gathers several unrelated callbacks in one class. Each interface method casts the single target
 * to the type it needs, so an instance works only for the callback its target suits. The callbacks
 * cover label option menu clicks, screen orientation preference changes, choosing a backup folder,
 * deleting a finished crash report, reading a DataSource, and passing committed keyboard content
 * on to a view.
 */
package app.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.PopupMenu;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.backup.BackupManager;
import app.backup.RecoveryTaskRunner;
import app.backup.DocumentNode;
import app.backup.StorageNode;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

import input.content.CommitContentListener;
import input.content.ContentInfoCompat;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import overlay.OverlayPermissionHelper;

import reports.CrashReport;

import storage.DataSource;

import sync.SyncGuard;

import tasks.PendingResult;
import tasks.ResultHandler;

import viewsupport.ContentPayload;
import viewsupport.ViewSupport;

public final class SettingsCallbacks implements PopupMenu.OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback, SyncGuard.Section,
        CommitContentListener, OverlayPermissionHelper.FinishCallback, Preference.OnPreferenceChangeListener, ResultHandler {
    public final Object target;

    @Override
    public Object getData() {
        return ((DataSource) target).read();
    }

    /**
     * Returns true whenever the task succeeded, whether or not the report file was deleted, and
     * false when the task failed.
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
    public void onActivityResult(Object result) {
        RecoveryTaskRunner owner = (RecoveryTaskRunner) target;
        Uri uri = (Uri) result;
        // A null result returns at once, without notifying the recovery callback.
        if (uri == null) {
            return;
        }
        BackupManager manager = owner.backupManager;
        Context context = manager.context;
        DocumentFile document;
        // Tree URIs need API 21; on older versions the document stays null and the callback's
        // fail() is called.
        if (Build.VERSION.SDK_INT >= 21) {
            document = DocumentFile.fromTreeUri(context,
                    DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
        } else {
            document = null;
        }
        BackupManager.Callback callback = manager.callback;
        if (document == null) {
            ((RecoveryViewModel) callback).fail();
            return;
        }
        StorageNode root = manager.documentRoot = new DocumentNode(context, uri, document);
        try {
            // A folder that already holds the marker file is reused as it is: its location is
            // saved with false and the first step starts.
            if (root.findChild(".elegant_teleprompter") != null) {
                manager.settingsRoot = manager.documentRoot.createDirectory("specific-settings");
                manager.saveLocation(false);
                manager.ready = true;
                ((RecoveryViewModel) callback).startStep(0);
                return;
            }
            // A non-empty folder gets its own subfolder for the app's files.
            StorageNode current = manager.documentRoot;
            HashMap<String, StorageNode> children = current.children;
            // Uses the cached child map when it has been loaded and otherwise asks the node; a
            // folder with any entry counts as not empty.
            boolean notEmpty = !(children != null ? children.size() == 0 : current.isEmpty());
            if (notEmpty) {
                // From here on documentRoot points at the new subfolder, so the settings folder
                // and the marker are created inside it.
                manager.documentRoot = manager.documentRoot.createDirectory("elegant-teleprompter");
            }
            manager.settingsRoot = manager.documentRoot.createDirectory("specific-settings");
            StorageNode folder = manager.documentRoot;
            // Writes an empty marker so that a later choice of this folder takes the reuse branch
            // above.
            if (folder.findChild(".elegant_teleprompter") == null) {
                folder.writeText(".elegant_teleprompter", "");
            }
            // Passes whether a subfolder was made, so the saved location matches the root now in
            // use.
            manager.saveLocation(notEmpty);
        } catch (IOException e) {
            e.printStackTrace();
            manager.clearRoots();
            e.getMessage();
            ((RecoveryViewModel) callback).fail();
            return;
        }
        manager.ready = true;
        ((RecoveryViewModel) callback).startStep(0);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        Fragment fragment = (SettingsFragment) target;
        Activity activity = fragment.getActivity();
        String text = value.toString();
        // A value that is not an integer throws NumberFormatException here, before the try below.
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
        // Errors from setRequestedOrientation are ignored, so the summary is still updated and the
        // change is still accepted.
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Exception e) {
        }
        SettingsFragment.updateSummary(preference, value.toString());
        // Returning true lets the preference store the new value.
        return true;
    }

    /**
     * Item clicks of a label row's options menu, with the row's LabelItemAdapter.ViewHolder as
     * target.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LabelItemAdapter.ViewHolder holder = (LabelItemAdapter.ViewHolder) target;
        // The row's adapter must be a LabelItemAdapter whose listener is a CurrentLabelFragment,
        // or these casts throw.
        CurrentLabelFragment sheet = (CurrentLabelFragment) ((LabelItemAdapter) holder.getBindingAdapter()).listener;
        // Edit opens the label dialog on this label; delete removes it and tells the host.
        if (item.getItemId() == com.bravovel.elegantteleprompter.R.id.action_edit_label) sheet.listener.onEditLabel(holder.label);
        else new app.scripts2.TaskRunnable(sheet, 1, holder.label).run();
        return true;
    }

    public SettingsCallbacks(Object target) {
        this.target = target;
    }

    public boolean onReceiveContent(ContentInfoCompat content, int flags, Bundle args) {
        View view = (View) target;
        int sdk = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Read permission is requested, and the InputContentInfo passed along, only on API 25 and
        // later when the lowest flag bit is set; a failed request returns false.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                return handled;
            }
            InputContentInfo info = (InputContentInfo) content.impl.getInfoObject();
            if (args == null) {
                args = new Bundle();
            } else {
                // Copies the caller's Bundle so that adding the extra leaves the original
                // unchanged.
                args = new Bundle(args);
            }
            args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ContentInfoCompat.ContentInfoImpl impl = content.impl;
        // Wraps the single content URI in a ClipData that keeps the original description.
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        // The builder type depends on the API level; both builders get the same clip, link URI and
        // extras.
        if (sdk >= 31) {
            builder = new ContentPayload.PlatformBuilder(data, 2);
        } else {
            builder = new ContentPayload.LegacyBuilder(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(args);
        // Content counts as handled only when receiveContent returns null.
        if (ViewSupport.receiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }
}
