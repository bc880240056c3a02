/*
 * Binds a ScriptSettings into an insert on script_settings, placing each field at the placeholder
 * of its column in createQuery.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptSettingsInsertionAdapter extends EntityInsertionAdapter {

    public ScriptSettingsInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ScriptSettings scriptSettings = (ScriptSettings) value;
        // Positions follow createQuery()'s column list, where scriptID comes last. nullif turns id 0
        // into NULL, so new rows get a generated id.
        statement.bindLong(1, scriptSettings.id);
        statement.bindLong(2, scriptSettings.lineSpacing);
        statement.bindLong(3, scriptSettings.step);
        statement.bindLong(4, scriptSettings.textSize);
        statement.bindLong(5, scriptSettings.width);
        statement.bindLong(6, scriptSettings.focus);
        // scriptId is an Integer, so settings not yet tied to a script store SQL NULL rather than
        // 0.
        Integer scriptId = scriptSettings.scriptId;
        if (scriptId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, scriptId.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR ABORT makes a duplicate _id fail the statement instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `script_settings` (`_id`,`lineSpacing`,`step`,`textSize`,`width`,`focus`,`scriptID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
