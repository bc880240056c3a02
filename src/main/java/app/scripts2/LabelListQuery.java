/*
 * Callable that observeAll's LiveData reruns each time the labels table changes, turning the
 * shared statement's rows into a list of Label. The same statement serves every call, so call
 * closes only its cursor and leaves the release to finalize. A NULL name column becomes a null
 * name, as in the DAO's direct queries.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class LabelListQuery implements Callable{

    public final LabelDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public LabelListQuery(LabelDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        LabelDao_Impl dao1 = dao;
        Cursor cursor1 = dao1.db.query(statement);
        ArrayList labels;
        try {
            int labelId = CursorUtil.getColumnIndexOrThrow(cursor1, "_id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor1, "name");
            int color = CursorUtil.getColumnIndexOrThrow(cursor1, "color");
            labels = new ArrayList<>(cursor1.getCount());

            while (cursor1.moveToNext()) {
                int id = cursor1.getInt(labelId);
                String labelName;
                if (cursor1.isNull(name)) {
                    labelName = null;
                } else {
                    labelName = cursor1.getString(name);
                }
                int labelColor = cursor1.getInt(color);
                Label label = new Label(id, labelColor, labelName);
                labels.add(label);
            }
        } finally {
            // Only the cursor is closed here, since releasing the statement would leave the next
            // rerun without a query.
            cursor1.close();
        }
        return labels;
    }

    @Override
    public final void finalize() {
        // Returns the pooled statement only when this object is garbage collected.
        statement.release();
    }
}
