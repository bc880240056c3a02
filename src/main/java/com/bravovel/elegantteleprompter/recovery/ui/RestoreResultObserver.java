package com.bravovel.elegantteleprompter.recovery.ui;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;

import app.recoverystate.BackupState;
import app.recoverystate.RecoveryPage;

/**
 * Shows the result of a restore once and resets the status.
 */
public final class RestoreResultObserver implements Observer {
    public final RestoreFragment fragment;
    /**
     * The same MutableLiveData this observer watches, so the shown result can be reset there.
     */
    public final MutableLiveData statusData;

    public RestoreResultObserver(RestoreFragment fragment, MutableLiveData statusData) {
        this.fragment = fragment;
        this.statusData = statusData;
    }

    @Override
    public final void onChanged(Object p) {
        BackupState r = (BackupState)p;
        // -1 means nothing to report; any state other than COMPLETED or FAILED shows no toast.
        int text = -1;
        if (r.equals(BackupState.COMPLETED)) {
            text = R.string.restore_completed;
        } else if (r.equals(BackupState.FAILED)) {
            text = R.string.restore_failed;
        }
        if (text != -1) {
            Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
            // NONE is given back after reporting, so a later NONE yields -1 and the result is not
            // shown twice.
            statusData.setValue(BackupState.NONE);
            // if we came from a single operation, then exit
            if(RecoveryPage.ONE_TASK.equals(fragment.viewModel.guideMode.getValue())){
                // Page -1 makes RecoveryPageObserver finish the activity.
                fragment.viewModel.setCurrentPage(-1);
            }
        }
    }
}
