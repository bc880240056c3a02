package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a ScriptItem without order information, keeping cursor order.
 */
public final class ScriptListQuery implements Callable<List<ScriptItem>> {
    public final ScriptDaoImpl dao;
    public final s1.y_2 statement;

    public ScriptListQuery(ScriptDaoImpl scriptDaoImpl, s1.y_2 statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // The bound statement is reused by every call() and reaches c() only at collection.
        this.statement.c();
    }

    @Override
    public final List<ScriptItem> call() {
        Long l;
        s1.w_2 database = this.dao.__db;
        s1.y_2 query = this.statement;
        Cursor cursor = database.l(query);
        try {
            int idColumn = u1.b_2.a(cursor, "_id");
            int titleColumn = u1.b_2.a(cursor, "title");
            int contentColumn = u1.b_2.a(cursor, "content");
            int timestampColumn = u1.b_2.a(cursor, "timestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int i = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                // A null timestamp stays null and is never read as 0. Null title or content
                // likewise stays null.
                if (cursor.isNull(timestampColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
                Date date = converters.DateConverters.fromTimestamp(l);
                arrayList.add(new ScriptItem(i, title, content, date));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
