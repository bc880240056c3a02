/*
 * Runs one prepared Room query and turns its first column into a list of Integers, one per row in
 * cursor order, keeping SQL NULLs as null entries. The callable owns its statement: call() may run
 * many times against it, and finalize() hands it back when the object is collected.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class LabelIdsQuery implements Callable<List<Integer>> {
    public final ScriptDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LabelIdsQuery(ScriptDaoImpl scriptDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final List<Integer> call() {
        Integer num;
        Cursor cursor = this.dao.__db.query(this.statement);
        try {
            // The list is sized from getCount(), so it does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                arrayList.add(num);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
