/*
 * Declares the script data operations that a Room implementation fills in, plus two concrete
 * methods built from them, updateScriptLabels and insertScript. Reads come back either as plain
 * lists and maps or as LiveData to observe.
 */
package app.scripts2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.LiveData;
import java.util.Map;

public abstract class ScriptDao {
    /**
     * Deletes run first, so a link that appears in both lists ends up inserted.
     */
    public void updateScriptLabels(ArrayList removed, ArrayList added) {
        deleteScriptLabels(removed);
        insertScriptLabels(added);
    }

    public long insertScript(ScriptItem script) {
        // The generated row id is narrowed to int before it is used for the link, then widened
        // back to long for the return.
        int insertScriptRow = (int) insertScriptRow(script);
        // Attach the new script to the label with id 1
        insertScriptLabel(new IntTriple(1, insertScriptRow));
        return insertScriptRow;
    }

    public abstract void deleteScriptsByIds(List<Integer> scriptIds);

    public abstract void deleteScriptLabels(ArrayList links);

    public abstract ArrayList getAllScripts();

    public abstract LinkedHashMap getLabelsByScriptIds(List scriptIds);

    public abstract ArrayList getOtherScriptTitles(int scriptId);

    public abstract void insertScriptLabel(IntTriple entry);

    public abstract void insertScriptLabels(ArrayList entries);

    public abstract long insertScriptRow(ScriptItem script);

    public abstract LiveData<List<Integer>> observeLabelIds(int scriptId);

    public abstract LiveData<List<Script>> observeScriptsOfLabel(int labelId);

    public abstract LiveData<ScriptItem> observeScriptItemById(int scriptId);

    public abstract LiveData<Map<Integer, List<Label>>> observeLabelsByScript();

    public abstract LiveData<List<ScriptItem>> observeScripts();

    public abstract LiveData<List<Script>> searchScripts(String query, int labelId);

    public abstract int updateScript(ScriptItem script);

    public abstract void updateScriptTitle(String scriptTitle, int scriptId);
}
