package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.Date;

/**
 * Binds a ScriptItem to the four placeholders in column order: _id, title, content, timestamp.
 */
public final class ScriptInsertAdapter extends s1.h_2 {
    @Override
    public final void d(w1.f_2 statement, Object value) {
        Long l;
        ScriptItem script = (ScriptItem) value;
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
            // Dates are stored as epoch milliseconds. For example, a Date one second after the
            // epoch is stored as 1000.
            l = Long.valueOf(date.getTime());
        }
        if (l == null) {
            statement.r(4);
        } else {
            statement.I(4, l);
        }
    }

    public ScriptInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so a new script with id 0 gets a NULL _id and not 0.
        return "INSERT OR ABORT INTO `scripts` (`_id`,`title`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }
}
