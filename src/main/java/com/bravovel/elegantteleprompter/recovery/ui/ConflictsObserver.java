/*
 * Watches the conflicts LiveData. For each non-null list it clears the LiveData, parks the list in
 * the static ConflictHolder.scripts and starts ConflictsActivity through the restore fragment's
 * result launcher.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.conflicts.ConflictsActivity;

import java.util.List;

import app.conflicts.ConflictHolder;

/**
 * Opens the conflicts screen once for each posted list of conflicts.
 */
public final class ConflictsObserver implements Observer {
    public final RestoreFragment fragment;
    public final MutableLiveData conflictsData;


    public ConflictsObserver(RestoreFragment fragment, MutableLiveData conflictsData) {
        this.fragment = fragment;
        this.conflictsData = conflictsData;
    }

    @Override
    public final void onChanged(Object p) {
        List conflicts = (List)p;
        if (conflicts != null) {
            // Cleared before launching so a redelivered value cannot open the screen twice; the
            // null set here re-enters this method and is skipped.
            conflictsData.setValue(null);
            // hand the conflicts over to the conflicts screen
            Intent showMe = new Intent(fragment.getContext(), ConflictsActivity.class);
            ConflictHolder.scripts = conflicts;
            fragment.launcher.launch(showMe);
        }
    }
}
