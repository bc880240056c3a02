/*
 * Binds a ScriptSettings id to a single-row delete on script_settings; the display values and
 * scriptId are ignored, so only id decides which row is removed.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptSettingsDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public ScriptSettingsDeletionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        statement.bindLong(1, ((ScriptSettings) value).id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `script_settings` WHERE `_id` = ?";
    }
}
