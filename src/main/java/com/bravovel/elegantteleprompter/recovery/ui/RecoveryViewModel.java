package com.bravovel.elegantteleprompter.recovery.ui;

import android.app.Application;

import androidx.lifecycle.s_2;

import java.util.List;

import app.backup.BackupManager;
import app.backup.RecoveryTaskRunner;
import app.backup.BackupRequest;
import app.backup.ImportTask;
import app.backup.RestoreManager;
import app.base.AppExecutors;
import app.scripts2.ScriptItem;

import app.progress.ProgressNotification;

import app.recoverystate.BackupState;
import app.recoverystate.LoadState;
import app.recoverystate.RecoveryPage;

/**
 *
 * The single main view model for the recovery process
 */
public final class RecoveryViewModel extends androidx.lifecycle.AndroidViewModel implements BackupManager.Callback, BackupRequest.Listener, RestoreManager.RestoreListener {
    public final RecoveryTaskRunner manager;
    // data
    public final s_2<Integer> currentPage;
    public final s_2<LoadState> status;
    public final s_2<BackupState> backupStatus;
    public final s_2<BackupState> restoreStatus;
    public final s_2<List<ScriptItem>> conflicts;
    public final s_2<RecoveryPage> guideMode;
    public final ProgressNotification helper;

    public RecoveryViewModel(Application application) {
        super(application);
        manager = new RecoveryTaskRunner(application, this);
        // This view model is the callback of the manager and the listener of its backup request
        // and restore manager, so their results land in the fields below.
        manager.backupRequest.listener = this;
        manager.restoreManager.listener = this;

        currentPage = new s_2<>();
        status = new s_2<>();
        // Backup and restore status start at NONE, so their observers show no message on first
        // attach.
        backupStatus = new s_2<>(BackupState.NONE);
        restoreStatus = new s_2<>(BackupState.NONE);
        conflicts = new s_2<>();
        guideMode = new s_2<>();
        helper = new ProgressNotification();
    }

    // marks the folder as failed and goes back to the first guide page
    public final void fail() {
        status.i(LoadState.FAILED);
        guideMode.i(RecoveryPage.GUIDE);
        setCurrentPage(0);
    }

    // step 1 runs a backup, step 2 starts a restore if the folder is ready and none is running
    public final void startStep(int newStatus) {
        // LOADED is set for any step number, including ones that start nothing.
        status.i(LoadState.LOADED);
        switch (newStatus){
            case 1:
                manager.backup();
                break;
            case 2:
                // A restore needs a ready folder. Setting busy before queuing the ImportTask keeps
                // a second call from starting another import while one is pending.
                if(manager.backupManager.ready && !manager.running){
                    manager.running = true;
                    AppExecutors.getInstance().diskIo.execute(new ImportTask(manager));
                }
        }
    }

    public final void setCurrentPage(int i) {
        currentPage.i(i);
    }

}
