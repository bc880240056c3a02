package app.scripts2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.LiveData;
import java.util.Map;

public abstract class ScriptDao {
    /**
     * Deletion runs before insertion. Reordering these changes which rows survive if both lists
     * touch the same entries.
     */
    public void replaceAll(ArrayList scriptsToDelete, ArrayList labels) {
        deleteScripts(scriptsToDelete);
        insertLabels(labels);
    }

    /**
     * Inserts the script row and then links the new row's id to a label, so both writes happen on
     * every insert.
     */
    public long insertScript(ScriptItem script) {
        int insertScriptRow = (int) insertScriptRow(script);
        // Attach the new script to the label with id 1
        insertLabel(new IntTriple(1, insertScriptRow));
        return insertScriptRow;
    }

    public abstract void deleteLabelsByIds(List<Integer> labelsToDelete);

    public abstract void deleteScripts(ArrayList scripts);

    public abstract ArrayList getAllScriptSettings();

    public abstract LinkedHashMap getLabelsByScriptIds(List scriptIds);

    public abstract ArrayList getLabelsOfScript(int scriptId);

    public abstract void insertLabel(IntTriple entry);

    public abstract void insertLabels(ArrayList entries);

    public abstract long insertScriptRow(ScriptItem script);

    public abstract LiveData<List<Integer>> observeLabelIds(int scriptId);

    public abstract LiveData<List<Script>> observeScriptById(int scriptId);

    public abstract LiveData<ScriptItem> observeScriptItemById(int scriptId);

    public abstract LiveData<Map<Integer, List<Label>>> observeScriptItems();

    public abstract LiveData<List<ScriptItem>> observeScripts();

    public abstract LiveData<List<Script>> searchScripts(String query, int scriptId);

    public abstract int updateScript(ScriptItem script);

    public abstract void updateScriptTitle(String scriptTitle, int scriptId);
}
