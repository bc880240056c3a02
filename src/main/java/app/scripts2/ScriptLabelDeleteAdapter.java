package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptLabelDeleteAdapter extends s1.h_2 {
    @Override
    public final void d(w1.f_2 statement, Object obj) {
        // Only label_id and script_id are bound. third is ignored, so the row's order never
        // affects which link is deleted.
        IntTriple intTriple = (IntTriple) obj;
        statement.I(1, intTriple.first);
        statement.I(2, intTriple.second);
    }

    public ScriptLabelDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `scripts_labels` WHERE `label_id` = ? AND `script_id` = ?";
    }
}
