package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class RescaleStepsStatement extends s1.c0_2 {

    public RescaleStepsStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Example: step 40 with argument 60 gives round((1000/60 - 1)/3) = 5.
        return "UPDATE script_settings SET step = round(((1000 * (step / 40.0)) / ? - 1) / 3)";
    }
}
