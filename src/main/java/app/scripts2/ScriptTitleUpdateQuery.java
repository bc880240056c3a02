/*
 * Shared, reusable UPDATE statement that renames one script: placeholder 1 takes the new title and
 * placeholder 2 the _id to match.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ScriptTitleUpdateQuery extends SharedSQLiteStatement {
    public ScriptTitleUpdateQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE scripts SET title = ? WHERE _id = ?";
    }
}
