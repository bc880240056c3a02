package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class DoubleLineSpacingStatement extends s1.c0_2 {

    public DoubleLineSpacingStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Affects every row, and running it twice quadruples the original spacing.
        return "UPDATE script_settings SET lineSpacing = lineSpacing * 2";
    }
}
