/*
 * Inserts one script-label link from an IntTriple, binding first to label_id, second to script_id
 * and third to script_order.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptLabelInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        IntTriple intTriple = (IntTriple) obj;
        statement.bindLong(1, intTriple.first);
        statement.bindLong(2, intTriple.second);
        statement.bindLong(3, intTriple.third);
    }

    public ScriptLabelInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict fails this statement and throws, while earlier
        // statements of any enclosing transaction are kept.
        return "INSERT OR ABORT INTO `scripts_labels` (`label_id`,`script_id`,`script_order`) VALUES (?,?,?)";
    }
}
