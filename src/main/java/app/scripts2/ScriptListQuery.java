/*
 * Turns every row of its bound scripts query into a ScriptItem with an id, title, content and
 * converted date, in cursor order. No order column is looked up, so this serves queries without
 * script_order. The same statement backs every call, and each call closes its cursor even when
 * mapping fails.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ScriptListQuery implements Callable<List<ScriptItem>> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ScriptListQuery(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // The bound statement is reused by every call() and is released only at collection.
        this.statement.release();
    }

    @Override
    public final List<ScriptItem> call() {
        Long l;
        RoomDatabase database = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            // A missing column throws here, before the list is created.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // The capacity comes from getCount(), so an empty result yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int i = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                if (cursor.isNull(timestampColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
                // The converter receives null for a NULL timestamp and the stored long otherwise.
                Date date = converters.DateConverters.fromTimestamp(l);
                arrayList.add(new ScriptItem(i, title, content, date));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
