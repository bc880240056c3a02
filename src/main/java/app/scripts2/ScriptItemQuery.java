package app.scripts2;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns the first matching script as a ScriptItem, or null when there is no row.
 */
public final class ScriptItemQuery implements Callable<ScriptItem> {
    public final ScriptDaoImpl dao;
    public final s1.y_2 statement;

    public ScriptItemQuery(ScriptDaoImpl scriptDaoImpl, s1.y_2 statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // The bound statement lives as long as this callable, because call() never passes it to
        // c().
        this.statement.c();
    }

    @Override
    public final ScriptItem call() {
        Long l;
        ScriptItem scriptItem;
        s1.w_2 database = this.dao.__db;
        s1.y_2 query = this.statement;
        Cursor cursor = database.l(query);
        try {
            int idColumn = u1.b_2.a(cursor, "_id");
            int titleColumn = u1.b_2.a(cursor, "title");
            int contentColumn = u1.b_2.a(cursor, "content");
            int timestampColumn = u1.b_2.a(cursor, "timestamp");
            // l starts as null, so a null timestamp column reaches the converter as null.
            l = null;
            // Only the first row counts. Further rows are ignored.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                if (!cursor.isNull(timestampColumn)) {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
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
