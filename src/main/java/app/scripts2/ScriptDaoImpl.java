/*
 * Turns each ScriptDao call into SQL on the scripts, scripts_labels and labels tables through
 * Room. Writes go through adapter objects built once in the constructor, each between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a throw skips the success mark
 * and rolls the write back. The composite writes updateScriptLabels and insertScript wrap the
 * base-class logic in one such transaction. One-shot reads build a RoomSQLiteQuery and run it at
 * once on the calling thread. The observe and search methods return LiveData from the invalidation
 * tracker, which reruns the query whenever a listed table changes.
 */
package app.scripts2;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of ScriptDao over the scripts and scripts_labels tables. Writes run in a
 * transaction; the observable queries hand their bound statement to the callable that reads it.
 */
public final class ScriptDaoImpl extends ScriptDao {
    /**
     * Kept so every method can open transactions and compile statements on the same database that
     * the adapters write to.
     */
    public final RoomDatabase __db;
    /**
     * Each adapter and the title query are created once per DAO and reused by every call.
     */
    public final ScriptInsertAdapter insertAdapter;
    public final ScriptUpdateAdapter updateAdapter;
    public final ScriptLabelInsertAdapter labelInsertAdapter;
    public final ScriptLabelDeleteAdapter labelDeleteAdapter;
    public final ScriptTitleUpdateQuery titleUpdateQuery;

    public ScriptDaoImpl(AppDatabase database) {
        this.__db = database;
        this.insertAdapter = new ScriptInsertAdapter(database);
        this.updateAdapter = new ScriptUpdateAdapter(database);
        this.labelInsertAdapter = new ScriptLabelInsertAdapter(database);
        this.labelDeleteAdapter = new ScriptLabelDeleteAdapter(database);
        this.titleUpdateQuery = new ScriptTitleUpdateQuery(database);
    }

    @Override
    public void updateScriptLabels(ArrayList removed, ArrayList added) {
        __db.beginTransaction();
        try {
            // Both the base-class deletions and insertions run inside this one transaction, so
            // they commit together; if either throws, both are rolled back.
            super.updateScriptLabels(removed, added);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertScript(ScriptItem script) {
        __db.beginTransaction();
        try {
            // The id is returned only after the transaction is marked successful; a throw rolls
            // back every row the base-class insert wrote.
            long id = super.insertScript(script);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the scripts with these ids; their label links and settings go with them (ON DELETE
     * CASCADE).
     */
    @Override
    public void deleteScriptsByIds(List<Integer> scriptIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM scripts WHERE _id IN (");
        // One placeholder is appended per id, so three ids give "DELETE FROM scripts WHERE _id IN
        // (?,?,?)", bound 1 to 3 in list order.
        StringUtil.appendPlaceholders(sql, scriptIds.size());
        sql.append(")");
        SupportSQLiteStatement statement = __db.compileStatement(sql.toString());
        int index = 1;
        for (Integer id : scriptIds) {
            statement.bindLong(index++, id);
        }
        // The statement is compiled and bound outside the transaction but executed inside it.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteScriptLabels(ArrayList links) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All links are deleted by one adapter call in one transaction, so a throw part way
            // leaves none of them deleted.
            labelDeleteAdapter.handleMultiple(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every stored script, read at once (the statement is released with the callable).
     */
    @Override
    public ArrayList getAllScripts() {
        __db.assertNotSuspendingTransaction();
        // call() runs the query on the calling thread and blocks until the whole list is built.
        return (ArrayList) new ScriptListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM scripts", 0)).call();
    }

    @Override
    public LinkedHashMap getLabelsByScriptIds(List scriptIds) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT scripts_labels.script_id, labels._id, labels.name, labels.color FROM scripts_labels"
                + " INNER JOIN labels ON labels._id = scripts_labels.label_id WHERE scripts_labels.script_id IN (");
        StringUtil.appendPlaceholders(sql, scriptIds.size());
        sql.append(")");
        // The placeholder count and the bind count both come from scriptIds.size(), so they always
        // match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), scriptIds.size());
        int index = 1;
        for (Object id : scriptIds) {
            // Each element is cast to Integer, so a non-Integer element throws ClassCastException;
            // the inner join yields no rows for a script that has no links.
            query.bindLong(index++, (Integer) id);
        }
        __db.assertNotSuspendingTransaction();
        return (LinkedHashMap) new LabelsByScriptQuery(this, query).call();
    }

    /**
     * The titles of every script except the given one (0 gives all titles), for the duplicate-title
     * check.
     */
    @Override
    public ArrayList getOtherScriptTitles(int scriptId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT title FROM scripts WHERE _id != ?", 1);
        // Binding scriptId to "_id != ?" leaves out just that one row; titles come back in cursor
        // order.
        query.bindLong(1, scriptId);
        __db.assertNotSuspendingTransaction();
        android.database.Cursor cursor = __db.query(query);
        try {
            ArrayList<String> titles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL title is kept as a null entry rather than skipped, so the list has one
                // entry per returned row.
                titles.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return titles;
        } finally {
            // The cursor is closed and the pooled query released in finally, even when reading
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertScriptLabel(IntTriple entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            labelInsertAdapter.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertScriptLabels(ArrayList entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so on a throw none of the links are
            // written.
            labelInsertAdapter.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertScriptRow(ScriptItem script) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id from the adapter is read inside the transaction and returned after it
            // commits.
            long id = insertAdapter.insertAndReturnId(script);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Integer>> observeLabelIds(int scriptId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT label_id FROM scripts_labels WHERE script_id = ?", 1);
        query.bindLong(1, scriptId);
        // Invalidation works per table, so this LiveData re-reads when any link row changes, not
        // only a link of this script.
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts_labels"}, new LabelIdsQuery(this, query));
    }

    /**
     * The scripts of one label, each with its script_order.
     */
    @Override
    public LiveData<List<Script>> observeScriptsOfLabel(int labelId) {
        // The inner join keeps only scripts linked to labelId and adds that link's script_order
        // column; a change to either table reruns the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT scripts.*, scripts_labels.script_order FROM scripts"
                + " INNER JOIN scripts_labels ON scripts._id = scripts_labels.script_id WHERE scripts_labels.label_id = ?", 1);
        query.bindLong(1, labelId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts", "scripts_labels"}, new OrderedScriptItemsQuery(this, query));
    }

    @Override
    public LiveData<ScriptItem> observeScriptItemById(int scriptId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM scripts WHERE _id = ?", 1);
        query.bindLong(1, scriptId);
        // Only scripts is watched, and the single row is re-read after any change to that table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts"}, new ScriptItemQuery(this, query));
    }

    /**
     * The labels of every script, keyed by script id; a script without labels maps to an empty
     * list.
     */
    @Override
    public LiveData<Map<Integer, List<Label>>> observeLabelsByScript() {
        // The LEFT JOINs keep a row for every script even when it has no link, with NULL label
        // columns. All three tables are watched, so a label rename or colour change also reruns
        // the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT scripts._id AS script_id, labels._id, labels.name, labels.color FROM scripts"
                + " LEFT JOIN scripts_labels ON scripts._id = scripts_labels.script_id"
                + " LEFT JOIN labels ON labels._id = scripts_labels.label_id", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts", "scripts_labels", "labels"}, new LabelsByScriptQuery(this, query));
    }

    @Override
    public LiveData<List<ScriptItem>> observeScripts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM scripts", 0);
        // Same statement as getAllScripts, but the list is re-read whenever scripts changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts"}, new ScriptListQuery(this, query));
    }

    /**
     * The scripts of one label whose title or content contains the query.
     */
    @Override
    public LiveData<List<Script>> searchScripts(String text, int labelId) {
        // The text is bound twice, once per LIKE; for "intro" the title test becomes LIKE
        // '%intro%'. A % or _ in the text acts as a wildcard, and SQLite's LIKE ignores ASCII case
        // by default.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT scripts.*, scripts_labels.script_order FROM scripts"
                + " INNER JOIN scripts_labels ON scripts._id = scripts_labels.script_id WHERE scripts_labels.label_id = ?"
                + " AND (scripts.title LIKE '%' || ? || '%' OR scripts.content LIKE '%' || ? || '%')", 3);
        query.bindLong(1, labelId);
        query.bindString(2, text);
        query.bindString(3, text);
        return __db.getInvalidationTracker().createLiveData(new String[]{"scripts", "scripts_labels"}, new OrderedScriptItemsRefresher(this, query));
    }

    @Override
    public int updateScript(ScriptItem script) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the adapter's updated-row count; UpdateRunnable treats any result above 0 as
            // a saved script.
            int count = updateAdapter.handle(script);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateScriptTitle(String scriptTitle, int scriptId) {
        __db.assertNotSuspendingTransaction();
        // The statement is shared through titleUpdateQuery: index 1 is the title and 2 the id. It
        // is released in finally, after the transaction ends, so the next call can reuse it.
        SupportSQLiteStatement statement = titleUpdateQuery.acquire();
        statement.bindString(1, scriptTitle);
        statement.bindLong(2, scriptId);
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            titleUpdateQuery.release(statement);
        }
    }
}
