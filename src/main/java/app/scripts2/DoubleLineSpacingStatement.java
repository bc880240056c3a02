/*
 * A reusable SQL update that doubles lineSpacing in every script_settings row at once, so 3
 * becomes 6, and running it twice quadruples the original value.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DoubleLineSpacingStatement extends SharedSQLiteStatement {

    public DoubleLineSpacingStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE script_settings SET lineSpacing = lineSpacing * 2";
    }
}
