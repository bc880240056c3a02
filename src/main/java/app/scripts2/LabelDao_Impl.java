/*
 * Implements LabelDao by hand on a RoomDatabase. Writes go through three adapters built once in
 * the constructor, each inside its own transaction. getAll and getById run a one-off pooled query
 * and release it. observeAll instead gives its query to a LabelListQuery, which Room reruns
 * whenever the labels table changes. Each row becomes a Label by reading _id, name and color by
 * column index, and a SQL NULL name becomes a null name.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import java.util.List;

public final class LabelDao_Impl extends LabelDao {

    public final RoomDatabase db;
    public final LabelInsertionAdapter insertionAdapter;
    public final LabelDeletionAdapter deletionAdapter;
    public final LabelUpdateAdapter updateAdapter;

    public LabelDao_Impl(RoomDatabase database) {
        this.db = database;
        insertionAdapter = new LabelInsertionAdapter(database);
        deletionAdapter = new LabelDeletionAdapter(database);
        updateAdapter = new LabelUpdateAdapter(database);
    }


    /**
     * endTransaction() sits in finally, so it runs after beginTransaction() even when the adapter
     * throws. setTransactionSuccessful() is reached only on success.
     */
    public final void delete(Label label) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapter.handle(label);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every label in whatever order SQLite yields them; an empty table gives an empty
     * list, not null.
     */
    public final ArrayList getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM labels", 0);

        db.assertNotSuspendingTransaction();
        ArrayList list;
        Cursor cursor = db.query(statement);
        try {
            int labelId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int color = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                int id = cursor.getInt(labelId);
                String labelName;
                if (cursor.isNull(name)) {
                    labelName = null;
                } else {
                    labelName = cursor.getString(name);
                }
                int labelColor = cursor.getInt(color);
                Label label = new Label(id, labelColor, labelName);
                list.add(label);
            }
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // even when getColumnIndexOrThrow throws on a missing column.
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Returns the label with that id, or null when no row matches; _id is the primary key, so at
     * most one row comes back.
     */
    public final Label getById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM labels WHERE _id = ?", 1);
        statement.bindLong(1, id);


        db.assertNotSuspendingTransaction();
        Label label;
        Cursor cursor = db.query(statement);
        try {
            int labelId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int color = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            if (cursor.moveToFirst()) {
                String s;
                int i = cursor.getInt(labelId);
                if (cursor.isNull(name)) {
                    s = null;
                } else {
                    s = cursor.getString(name);
                }
                int labelColor = cursor.getInt(color);
                label = new Label(i, labelColor, s);
            } else {
                label = null;
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return label;
    }

    /**
     * The statement is not released here, because LabelListQuery reuses it for every rerun the
     * invalidation tracker triggers on the labels table and releases it in its finalize.
     */
    public final LiveData<List<Label>> observeAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM labels", 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"labels"}, new LabelListQuery(this, statement));
    }

    /**
     * Returns the new row id. A Label with labelId 0 gets a generated id, while an id that already
     * exists aborts with a constraint exception, and the transaction then ends without being
     * marked successful.
     */
    public final long insert(Label label){
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long insertId = insertionAdapter.insertAndReturnId(label);
            db.setTransactionSuccessful();
            return insertId;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows are matched by labelId, so a label whose id has no row changes nothing and raises no
     * error.
     */
    public final void update(Label label) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handle(label);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
