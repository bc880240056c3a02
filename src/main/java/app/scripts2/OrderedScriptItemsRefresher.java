package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Same mapping as OrderedScriptItemsQuery. Each row becomes a Script that includes its
 * script_order, in cursor order.
 */
public final class OrderedScriptItemsRefresher implements Callable<List<Script>> {
    public final ScriptDaoImpl dao;
    public final s1.y_2 statement;

    public OrderedScriptItemsRefresher(ScriptDaoImpl scriptDaoImpl, s1.y_2 statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // Repeated call()s share this statement. It reaches c() only when the object is collected.
        this.statement.c();
    }

    @Override
    public final List<Script> call() {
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
                int id = cursor.getInt(idColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                // A null timestamp stays null and is never read as 0. The Date conversion is
                // applied to that Long afterwards.
                Long timestamp = cursor.isNull(timestampColumn) ? null : Long.valueOf(cursor.getLong(timestampColumn));
                Date date = converters.DateConverters.fromTimestamp(timestamp);
                int order = cursor.getInt(orderColumn);
                arrayList.add(new Script(id, title, content, date, order));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
