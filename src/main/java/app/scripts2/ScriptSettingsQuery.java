package app.scripts2;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Callable that reads the settings row for one script. It keeps the bound statement it is given
 * and can be called more than once.
 */
public final class ScriptSettingsQuery implements Callable<ScriptSettings> {
    public final ScriptSettingsDaoImpl dao;
    public final s1.y_2 statement;

    public ScriptSettingsQuery(ScriptSettingsDaoImpl scriptSettingsDaoImpl, s1.y_2 statement) {
        this.dao = scriptSettingsDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // call() never calls c() on the statement, so the same bound statement is reused on every
        // call. It is handed to c() only here, at collection.
        this.statement.c();
    }

    @Override
    public final ScriptSettings call() {
        ScriptSettings scriptSettings;
        s1.w_2 database = this.dao.database;
        s1.y_2 query = this.statement;
        Cursor cursor = database.l(query);
        try {
            int idColumn = u1.b_2.a(cursor, "_id");
            int lineSpacingColumn = u1.b_2.a(cursor, "lineSpacing");
            int stepColumn = u1.b_2.a(cursor, "step");
            int textSizeColumn = u1.b_2.a(cursor, "textSize");
            int widthColumn = u1.b_2.a(cursor, "width");
            int focusColumn = u1.b_2.a(cursor, "focus");
            int scriptIdColumn = u1.b_2.a(cursor, "scriptID");
            // Only the first row is read. An empty result gives null and any extra rows are
            // ignored.
            if (cursor.moveToFirst()) {
                scriptSettings = new ScriptSettings(cursor.getInt(idColumn), cursor.getInt(lineSpacingColumn), cursor.getInt(stepColumn), cursor.getInt(textSizeColumn), cursor.getInt(widthColumn), cursor.getInt(focusColumn));
                // scriptId is the only column checked for null, so a missing script link stays
                // null instead of becoming a number.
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
