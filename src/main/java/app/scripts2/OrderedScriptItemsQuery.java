/*
 * Maps every row of a bound script query to a Script that carries its title, content, a date
 * derived from the timestamp and its script_order value, in the order the cursor yields them. The
 * callable keeps its statement for repeated calls and closes each cursor in finally, so an
 * exception while reading still frees it.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class OrderedScriptItemsQuery implements Callable<List<Script>> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OrderedScriptItemsQuery(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // call() never releases the statement, so repeated calls reuse it. It is released only
        // at collection.
        this.statement.release();
    }

    @Override
    public final List<Script> call() {
        Long l;
        RoomDatabase database = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            // Getting every index by name up front makes a missing column fail before any row is
            // read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "script_order");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int i = cursor.getInt(idColumn);
                // Title and content stay null when the column is SQL NULL, rather than becoming
                // empty text.
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                if (cursor.isNull(timestampColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
                // The possibly-null Long goes to DateConverters.fromTimestamp. _id and
                // script_order are read with getInt and no null check.
                arrayList.add(new Script(i, title, content, converters.DateConverters.fromTimestamp(l), cursor.getInt(orderColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
