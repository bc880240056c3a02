/*
 * Reads a single ScriptSettings row from its bound query. It is the callable that
 * ScriptSettingsDaoImpl.observeById gives to the invalidation tracker, which runs call() again
 * when script_settings changes. Only the first row is mapped, and an empty result gives null.
 */
package app.scripts2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class ScriptSettingsQuery implements Callable<ScriptSettings> {
    public final ScriptSettingsDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ScriptSettingsQuery(ScriptSettingsDaoImpl scriptSettingsDaoImpl, RoomSQLiteQuery statement) {
        this.dao = scriptSettingsDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // call() never releases the statement, so the same bound statement is reused on every
        // call. It is released only here, at collection.
        this.statement.release();
    }

    @Override
    public final ScriptSettings call() {
        ScriptSettings scriptSettings;
        // The database comes from the owning DAO, so reads go through the same RoomDatabase as its
        // writes.
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = database.query(query);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int lineSpacingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lineSpacing");
            int stepColumn = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int textSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSize");
            int widthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int focusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "focus");
            int scriptIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scriptID");
            // If several rows match, only the first is returned. If none match, the LiveData value
            // becomes null.
            if (cursor.moveToFirst()) {
                scriptSettings = new ScriptSettings(cursor.getInt(idColumn), cursor.getInt(lineSpacingColumn), cursor.getInt(stepColumn), cursor.getInt(textSizeColumn), cursor.getInt(widthColumn), cursor.getInt(focusColumn));
                // scriptID is the one nullable column, and it is set after construction because
                // the constructor does not take it.
                scriptSettings.scriptId = cursor.isNull(scriptIdColumn) ? null : Integer.valueOf(cursor.getInt(scriptIdColumn));
            } else {
                scriptSettings = null;
            }
            return scriptSettings;
        } finally {
            cursor.close();
        }
    }
}
