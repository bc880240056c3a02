package com.bravovel.elegantteleprompter.recovery.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;

import app.recoverystate.LoadState;

/**
 * Returns to the first page when nothing is loaded and reports a folder that failed to load.
 */
public final class RecoveryStatusObserver implements Observer {
    public final RecoveryActivity activity;

    public RecoveryStatusObserver(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        LoadState state = (LoadState)p;
        RecoveryActivity it = activity;
        // A null state matches neither branch and is ignored.
        if(LoadState.NONE.equals(state)) {
            it.viewModel.setCurrentPage(0);
        } else if(LoadState.FAILED.equals(state)) {
            // chances are that we couldn't access the selected root
            Toast.makeText(it, R.string.can_t_access_backup_dir
                    , Toast.LENGTH_LONG).show();
            // NONE is then passed on. It is the value the first branch handles by returning to
            // page 0.
            it.viewModel.status.setValue(LoadState.NONE);
        }
    }
}
