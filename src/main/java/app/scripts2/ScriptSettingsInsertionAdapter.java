package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptSettingsInsertionAdapter extends s1.h_2 {

    public ScriptSettingsInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void d(w1.f_2 statement, Object value) {
        ScriptSettings scriptSettings = (ScriptSettings) value;
        // Positions follow the column list in b(), where scriptID comes last. nullif turns id 0
        // into NULL, so new rows get a generated id.
        statement.I(1, scriptSettings.id);
        statement.I(2, scriptSettings.lineSpacing);
        statement.I(3, scriptSettings.step);
        statement.I(4, scriptSettings.textSize);
        statement.I(5, scriptSettings.width);
        statement.I(6, scriptSettings.focus);
        Integer scriptId = scriptSettings.scriptId;
        if (scriptId == null) {
            statement.r(7);
        } else {
            statement.I(7, scriptId.intValue());
        }
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `script_settings` (`_id`,`lineSpacing`,`step`,`textSize`,`width`,`focus`,`scriptID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
