package app.scripts2;

import android.database.Cursor;

import java.util.ArrayList;

public final class LabelDao_Impl extends LabelDao {

    public final s1.w_2 db;
    public final LabelInsertionAdapter insertionAdapter;
    public final LabelDeletionAdapter deletionAdapter;
    public final LabelUpdateAdapter updateAdapter;

    public LabelDao_Impl(s1.w_2 database) {
        this.db = database;
        insertionAdapter = new LabelInsertionAdapter(database);
        deletionAdapter = new LabelDeletionAdapter(database);
        updateAdapter = new LabelUpdateAdapter(database);
    }


    /**
     * db.j() sits in finally, so it runs after db.c() even when the adapter throws. db.m() is
     * reached only on success.
     */
    public final void delete(Label label) {
        db.b();
        db.c();
        try {
            deletionAdapter.e(label);
            db.m();
        } finally {
            db.j();
        }
    }

    public final ArrayList getAll() {
        s1.y_2 statement = s1.y_2.a("SELECT * FROM labels", 0);

        db.b();
        ArrayList list;
        Cursor cursor = db.l(statement);
        try {
            // Column positions are looked up by name once, before the row loop.
            int labelId = u1.b_2.a(cursor, "_id");
            int name = u1.b_2.a(cursor, "name");
            int color = u1.b_2.a(cursor, "color");
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                int id = cursor.getInt(labelId);
                String labelName;
                // A NULL name stays null rather than becoming an empty string.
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
            // Cursor and statement are released even when reading a row throws.
            cursor.close();
            statement.c();
        }
        return list;
    }

    /**
     * Returns null when no row has this id.
     */
    public final Label getById(int id) {
        s1.y_2 statement = s1.y_2.a("SELECT * FROM labels WHERE _id = ?", 1);
        // Binding positions are 1-based.
        statement.I(1, id);


        db.b();
        Label label;
        Cursor cursor = db.l(statement);
        try {
            int labelId = u1.b_2.a(cursor, "_id");
            int name = u1.b_2.a(cursor, "name");
            int color = u1.b_2.a(cursor, "color");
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
            statement.c();
        }
        return label;
    }

    public final s1.z_2 observeAll() {
        final s1.y_2 statement = s1.y_2.a("SELECT * FROM labels", 0);
        // The statement stays with LabelListQuery, which reuses it on every call and releases it
        // in finalize.
        return db.e.b(new String[]{"labels"}, new LabelListQuery(this, statement));
    }

    public final long insert(Label label){
        db.b();
        db.c();
        try {
            long insertId = insertionAdapter.g(label);
            db.m();
            return insertId;
        } finally {
            db.j();
        }
    }

    public final void update(Label label) {
        db.b();
        db.c();
        try {
            updateAdapter.e(label);
            db.m();
        } finally {
            db.j();
        }
    }

}
