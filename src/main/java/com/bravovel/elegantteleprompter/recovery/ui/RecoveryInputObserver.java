/*
 * Observes the guide mode and lets the user swipe the activity's pager only for
 * RecoveryPage.GUIDE; ONE_TASK or any other value, null included, disables swiping.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import androidx.lifecycle.Observer;

import app.recoverystate.RecoveryPage;

/**
 * Allows swiping between pages only in guide mode.
 */
public final class RecoveryInputObserver implements Observer {
    public final RecoveryActivity activity;

    public RecoveryInputObserver(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        RecoveryPage page = (RecoveryPage) p;
        activity.pager.setUserInputEnabled(page == RecoveryPage.GUIDE);
    }
}
