/*
 * Deletes one script-label link by matching both ids: field first binds label_id and field second
 * binds script_id.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptLabelDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        IntTriple intTriple = (IntTriple) obj;
        statement.bindLong(1, intTriple.first);
        // The third field is not bound, so the link's order never affects which row is removed.
        statement.bindLong(2, intTriple.second);
    }

    public ScriptLabelDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `scripts_labels` WHERE `label_id` = ? AND `script_id` = ?";
    }
}
