/*
 * Holds the state shared by the recovery activity and its pages. It owns the RecoveryTaskRunner
 * and registers itself as that runner's backup and restore listener. It exposes the current page,
 * load status, backup and restore results, pending conflicts and guide mode as LiveData. fail,
 * startStep and setCurrentPage publish changes with postValue, which delivers them on the main
 * thread and keeps only the last of several posts made to one LiveData before delivery.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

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
    public final MutableLiveData<Integer> currentPage;
    public final MutableLiveData<LoadState> status;
    public final MutableLiveData<BackupState> backupStatus;
    public final MutableLiveData<BackupState> restoreStatus;
    public final MutableLiveData<List<ScriptItem>> conflicts;
    public final MutableLiveData<RecoveryPage> guideMode;
    public final ProgressNotification progress;

    public RecoveryViewModel(Application application) {
        super(application);
        // The runner receives this view model as its callback, so its results end up in the
        // LiveData fields below.
        manager = new RecoveryTaskRunner(application, this);
        manager.backupRequest.listener = this;
        manager.restoreManager.listener = this;

        currentPage = new MutableLiveData<>();
        status = new MutableLiveData<>();
        // Backup and restore results start at NONE, so their observers first see a value that
        // shows nothing.
        backupStatus = new MutableLiveData<>(BackupState.NONE);
        restoreStatus = new MutableLiveData<>(BackupState.NONE);
        conflicts = new MutableLiveData<>();
        guideMode = new MutableLiveData<>();
        progress = new ProgressNotification();
    }

    // marks the folder as failed and goes back to the first guide page
    public final void fail() {
        status.postValue(LoadState.FAILED);
        guideMode.postValue(RecoveryPage.GUIDE);
        // Page 0 is the folder page, where the failed status brings back the select button.
        setCurrentPage(0);
    }

    // step 1 runs a backup, step 2 starts a restore if the folder is ready and none is running
    public final void startStep(int newStatus) {
        // Posted for every step number, including ones other than 1 and 2, which do nothing else.
        status.postValue(LoadState.LOADED);
        switch (newStatus){
            case 1:
                manager.backup();
                break;
            case 2:
                // running is set before the import is queued, so a second call before it finishes
                // starts nothing; nothing starts either while the folder is not ready.
                if(manager.backupManager.ready && !manager.running){
                    manager.running = true;
                    AppExecutors.getInstance().diskIo.execute(new ImportTask(manager));
                }
        }
    }

    public final void setCurrentPage(int i) {
        currentPage.postValue(i);
    }

}
