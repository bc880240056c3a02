package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row into Script objects that carry their script_order value, keeping the cursor's
 * row order.
 */
public final class OrderedScriptItemsQuery implements Callable<List<Script>> {
    public final ScriptDaoImpl dao;
    public final s1.y_2 statement;

    public OrderedScriptItemsQuery(ScriptDaoImpl scriptDaoImpl, s1.y_2 statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // call() never passes the statement to c(), so repeated calls reuse it. It is handed to
        // c() only at collection.
        this.statement.c();
    }

    @Override
    public final List<Script> call() {
        Long l;
        s1.w_2 database = this.dao.__db;
        s1.y_2 query = this.statement;
        Cursor cursor = database.l(query);
        try {
            int idColumn = u1.b_2.a(cursor, "_id");
            int titleColumn = u1.b_2.a(cursor, "title");
            int contentColumn = u1.b_2.a(cursor, "content");
            int timestampColumn = u1.b_2.a(cursor, "timestamp");
            int orderColumn = u1.b_2.a(cursor, "script_order");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int i = cursor.getInt(idColumn);
                // Null title or content stays null instead of becoming an empty string.
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                // A null timestamp is passed on as a null Long. It is never read as 0.
                if (cursor.isNull(timestampColumn)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(timestampColumn));
                }
                arrayList.add(new Script(i, title, content, converters.DateConverters.fromTimestamp(l), cursor.getInt(orderColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
