/*
 * Reads the rows of its bound query into Script objects, one per row in cursor order, each holding
 * the id, title, content, a Date built from the timestamp column and the script_order value. It
 * builds the same result shape as OrderedScriptItemsQuery, step by step in named locals. Each call
 * opens and closes its own cursor, while the statement stays owned by this object.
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

public final class OrderedScriptItemsRefresher implements Callable<List<Script>> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OrderedScriptItemsRefresher(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // Repeated call()s share this statement. It is released only when the object is collected.
        this.statement.release();
    }

    @Override
    public final List<Script> call() {
        RoomDatabase database = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            // Index lookups by name throw at once if the query omits any of the five columns.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "script_order");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                // A NULL timestamp is kept as a null Long rather than 0, and is passed to the
                // converter that way.
                Long timestamp = cursor.isNull(timestampColumn) ? null : Long.valueOf(cursor.getLong(timestampColumn));
                Date date = converters.DateConverters.fromTimestamp(timestamp);
                // script_order is read as a plain int, the position value carried into the Script.
                int order = cursor.getInt(orderColumn);
                arrayList.add(new Script(id, title, content, date, order));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
