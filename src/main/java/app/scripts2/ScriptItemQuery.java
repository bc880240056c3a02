/*
 * Loads at most one script as a ScriptItem from its bound query, returning null when no row
 * matches. Only the first cursor row is read, and any later rows are ignored. The statement stays
 * with the callable across calls, while each cursor is closed in finally.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ScriptItemQuery implements Callable<ScriptItem> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ScriptItemQuery(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // The bound statement lives as long as this callable, because call() never passes it to
        // release().
        this.statement.release();
    }

    @Override
    public final ScriptItem call() {
        Long l;
        ScriptItem scriptItem;
        RoomDatabase database = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // l starts as null, so a NULL timestamp column leaves it null without an else branch.
            l = null;
            // moveToFirst() returns false on an empty result, and that path yields null.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                if (!cursor.isNull(timestampColumn)) {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
                // ScriptItem has no order field, so script_order is never read here.
                scriptItem = new ScriptItem(i, title, content, converters.DateConverters.fromTimestamp(l));
            } else {
                scriptItem = null;
            }
            return scriptItem;
        } finally {
            cursor.close();
        }
    }
}
