/*
 * Binds a ScriptSettings into an update of the script_settings row with the same _id, rewriting
 * every column including scriptID.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptSettingsUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public ScriptSettingsUpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ScriptSettings scriptSettings = (ScriptSettings) value;
        statement.bindLong(1, scriptSettings.id);
        statement.bindLong(2, scriptSettings.lineSpacing);
        statement.bindLong(3, scriptSettings.step);
        statement.bindLong(4, scriptSettings.textSize);
        statement.bindLong(5, scriptSettings.width);
        statement.bindLong(6, scriptSettings.focus);
        Integer scriptId = scriptSettings.scriptId;
        // A null scriptId writes SQL NULL, clearing the row's stored script link.
        if (scriptId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, scriptId.intValue());
        }
        // Placeholder 8 is the WHERE _id. Because id is also bound at placeholder 1, the key never
        // changes, and an id with no row updates nothing.
        statement.bindLong(8, scriptSettings.id);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `script_settings` SET `_id` = ?,`lineSpacing` = ?,`step` = ?,`textSize` = ?,`width` = ?,`focus` = ?,`scriptID` = ? WHERE `_id` = ?";
    }
}
