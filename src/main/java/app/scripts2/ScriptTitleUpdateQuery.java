package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptTitleUpdateQuery extends s1.c0_2 {
    public ScriptTitleUpdateQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Placeholder 1 is the title and 2 is the _id.
        return "UPDATE scripts SET title = ? WHERE _id = ?";
    }
}
