package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

public final class ScriptSettingsDeletionAdapter extends s1.h_2 {

    public ScriptSettingsDeletionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void d(w1.f_2 statement, Object value) {
        // Deletes by id alone; the other fields are not compared.
        statement.I(1, ((ScriptSettings) value).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `script_settings` WHERE `_id` = ?";
    }
}
