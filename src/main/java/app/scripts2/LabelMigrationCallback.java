package app.scripts2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Inserts the built-in "All Scripts" label into the database.
 */
public final class LabelMigrationCallback extends RoomDatabase.Callback {

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        // Uses the fixed id 1, which other code treats as All Scripts.
        String query = Label.buildAllScriptsInsert();
        database.execSQL(query);
    }
}
