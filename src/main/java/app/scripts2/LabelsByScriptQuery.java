/*
 * Groups the rows of a joined script/label query into a map from script_id to that script's
 * labels. Each row adds its script's key if it is missing and then, unless all three label columns
 * are null, appends one Label. The map is a LinkedHashMap, so keys keep the order in which scripts
 * first appear in the cursor.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class LabelsByScriptQuery implements Callable<Map<Integer, List<Label>>> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LabelsByScriptQuery(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Map<Integer, List<Label>> call() {
        Integer num;
        String name;
        RoomDatabase database = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            // Columns are looked up by name, so this throws if the query does not return
            // script_id, _id, name and color.
            int scriptIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "script_id");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (cursor.moveToNext()) {
                if (cursor.isNull(scriptIdColumn)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(scriptIdColumn));
                }
                // A null script_id becomes the map's null key, so label rows without a script
                // still group together.
                List arrayList = (List) linkedHashMap.get(num);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    linkedHashMap.put(num, arrayList);
                }
                // A script without labels yields a row whose label columns are all null
                if (!cursor.isNull(idColumn) || !cursor.isNull(nameColumn) || !cursor.isNull(colorColumn)) {
                    // Example: rows (5,1,'a',3), (5,2,'b',4) and (7,null,null,null) give {5=[two
                    // labels], 7=[]}. The third row still creates key 7, with an empty list.
                    int i = cursor.getInt(idColumn);
                    if (cursor.isNull(nameColumn)) {
                        name = null;
                    } else {
                        name = cursor.getString(nameColumn);
                    }
                    // Label is given id, color, then name, which is not the column order.
                    arrayList.add(new Label(i, cursor.getInt(colorColumn), name));
                }
            }
            return linkedHashMap;
        } finally {
            cursor.close();
        }
    }
}
