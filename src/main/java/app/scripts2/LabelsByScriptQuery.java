package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Groups label rows by script_id. The map keeps the order in which each script id first appears.
 */
public final class LabelsByScriptQuery implements Callable<Map<Integer, List<Label>>> {
    public final ScriptDaoImpl dao;
    public final s1.y_2 statement;

    public LabelsByScriptQuery(ScriptDaoImpl scriptDaoImpl, s1.y_2 statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.c();
    }

    @Override
    public final Map<Integer, List<Label>> call() {
        Integer num;
        String name;
        s1.w_2 database = this.dao.__db;
        s1.y_2 query = this.statement;
        Cursor cursor = database.l(query);
        try {
            int scriptIdColumn = u1.b_2.a(cursor, "script_id");
            int idColumn = u1.b_2.a(cursor, "_id");
            int nameColumn = u1.b_2.a(cursor, "name");
            int colorColumn = u1.b_2.a(cursor, "color");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (cursor.moveToNext()) {
                // A null script_id is grouped under the null key.
                if (cursor.isNull(scriptIdColumn)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(scriptIdColumn));
                }
                // The list is created before the label check, so a script with no labels still
                // maps to an empty list. For example, rows (5,null,null,null) and (6,2,"x",3) give
                // {5=[], 6=[Label(2,3,"x")]}.
                List arrayList = (List) linkedHashMap.get(num);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    linkedHashMap.put(num, arrayList);
                }
                // A script without labels yields a row whose label columns are all null
                if (!cursor.isNull(idColumn) || !cursor.isNull(nameColumn) || !cursor.isNull(colorColumn)) {
                    int i = cursor.getInt(idColumn);
                    if (cursor.isNull(nameColumn)) {
                        name = null;
                    } else {
                        name = cursor.getString(nameColumn);
                    }
                    // Constructor order is id, color, name, which differs from the column lookup
                    // order.
                    arrayList.add(new Label(i, cursor.getInt(colorColumn), name));
                }
            }
            return linkedHashMap;
        } finally {
            cursor.close();
        }
    }
}
