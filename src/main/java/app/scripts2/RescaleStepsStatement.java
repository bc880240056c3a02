/*
 * Reusable update that rewrites step in every script_settings row from the bound ? value; with
 * step 80 and ? = 2, (2000 / 2 - 1) / 3 gives 333.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RescaleStepsStatement extends SharedSQLiteStatement {

    public RescaleStepsStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE script_settings SET step = round(((1000 * (step / 40.0)) / ? - 1) / 3)";
    }
}
