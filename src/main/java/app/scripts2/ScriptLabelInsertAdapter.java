package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptLabelInsertAdapter extends s1.h_2 {
    @Override
    public final void d(w1.f_2 statement, Object obj) {
        // first goes to label_id, second to script_id and third to script_order.
        IntTriple intTriple = (IntTriple) obj;
        statement.I(1, intTriple.first);
        statement.I(2, intTriple.second);
        statement.I(3, intTriple.third);
    }

    public ScriptLabelInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint conflict fail this statement instead of replacing the
        // existing link.
        return "INSERT OR ABORT INTO `scripts_labels` (`label_id`,`script_id`,`script_order`) VALUES (?,?,?)";
    }
}
