package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptSettingsUpdateAdapter extends s1.h_2 {

    public ScriptSettingsUpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void d(w1.f_2 statement, Object value) {
        ScriptSettings scriptSettings = (ScriptSettings) value;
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
        // Position 8 feeds the WHERE clause with the same id bound at position 1, so the row's id
        // never changes. scriptID sits at position 7.
        statement.I(8, scriptSettings.id);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `script_settings` SET `_id` = ?,`lineSpacing` = ?,`step` = ?,`textSize` = ?,`width` = ?,`focus` = ?,`scriptID` = ? WHERE `_id` = ?";
    }
}
