package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.Date;

public final class ScriptUpdateAdapter extends s1.h_2 {
    @Override
    public final void d(w1.f_2 statement, Object value) {
        Long l;
        ScriptItem script = (ScriptItem) value;
        // The id is bound twice, at 1 for the SET clause and at 5 for the WHERE clause. The row is
        // therefore matched by its current id and keeps that id.
        statement.I(1, script.id);
        String str = script.name;
        if (str == null) {
            statement.r(2);
        } else {
            statement.T(str, 2);
        }
        String content = script.content;
        if (content == null) {
            statement.r(3);
        } else {
            statement.T(content, 3);
        }
        Date date = script.date;
        if (date == null) {
            l = null;
        } else {
            l = Long.valueOf(date.getTime());
        }
        // A null date writes a NULL timestamp, clearing any earlier value.
        if (l == null) {
            statement.r(4);
        } else {
            statement.I(4, l);
        }
        statement.I(5, script.id);
    }

    public ScriptUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `scripts` SET `_id` = ?,`title` = ?,`content` = ?,`timestamp` = ? WHERE `_id` = ?";
    }
}
