/*
 * Because scripts is static, the list outlives any single ViewModel instance and is shared by
 * every screen that reads it, while the counts belong to each instance.
 */
package app.conflicts;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.scripts2.ScriptItem;

/**
 * The conflicts of the last restore, handed from RestoreFragment to ConflictsActivity and on to
 * ResyncTask, and the choice counts of the conflicts screen.
 */
public final class ConflictHolder extends ViewModel {
    public static List<ScriptItem> scripts;

    public int keepCount;
    public int replaceCount;
    /** Equals the size of scripts once ConflictsActivity has started. */
    public int conflictCount;
}
