/*
 * Works out which label links of one script to delete and which to insert by comparing two id
 * sets, then writes both changes in a single DAO call on the disk executor. The caller builds the
 * resolver with the links stored now and then fills labelIds. apply reads both sets as they stand
 * when it is called and builds the change lists on the calling thread. Only the database write
 * happens later.
 */
package app.scriptlabels;

import app.base.AppExecutors;
import app.scripts2.IntTriple;
import app.scripts2.ScriptDao;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Brings the stored label links of one script in line with labelIds: links missing from
 * labelIds are deleted, new ones inserted, on the disk thread. initialLabels are the links stored
 * now (null when none are known yet).
 */
public final class ScriptLabelResolver {

    public final int scriptId;
    public final Set<Integer> initialLabels;
    public final HashSet<Integer> labelIds = new HashSet<>();

    public ScriptLabelResolver(int scriptId, Set<Integer> initialLabels) {
        this.scriptId = scriptId;
        // A null set becomes empty, so apply treats "unknown" as "no stored links" and inserts
        // every chosen label except 1.
        this.initialLabels = initialLabels != null ? initialLabels : new HashSet<>();
    }

    public final void apply() {
        final ArrayList<IntTriple> removed = new ArrayList<>();
        final ArrayList<IntTriple> added = new ArrayList<>();
        // Example: initialLabels {1, 2, 3} and labelIds {1, 3, 4} give removed [(2, scriptId)] and
        // added [(4, scriptId)], and label 3 is left alone; label 1 is still removed when it is
        // stored but not chosen.
        for (Integer labelId : initialLabels) {
            if (!labelIds.contains(labelId)) {
                removed.add(new IntTriple(labelId, scriptId));
            }
        }
        for (Integer labelId : labelIds) {
            // Label 1 is linked when the script is inserted, so it is never inserted here.
            if (labelId != 1 && !initialLabels.contains(labelId)) {
                added.add(new IntTriple(labelId, scriptId));
            }
        }
        // When the sets already agree, nothing is posted and no DAO is fetched.
        if (removed.isEmpty() && added.isEmpty()) {
            return;
        }
        // apply returns before the database is written; the two lists are handed to the
        // disk-thread task and must not be changed afterwards.
        final ScriptDao dao = AppDatabase.getInstance().getScriptDao();
        AppExecutors.getInstance().diskIo.execute(() -> dao.updateScriptLabels(removed, added));
    }
}
