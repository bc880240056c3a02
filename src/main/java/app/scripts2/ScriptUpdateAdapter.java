/*
 * Binds a ScriptItem to an UPDATE of its scripts row, matched by _id, writing the title, content
 * and a millisecond timestamp. Null fields are written as SQL NULL.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.Date;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        Long l;
        ScriptItem script = (ScriptItem) value;
        statement.bindLong(1, script.id);
        String str = script.name;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String content = script.content;
        if (content == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, content);
        }
        Date date = script.date;
        if (date == null) {
            l = null;
        } else {
            l = Long.valueOf(date.getTime());
        }
        if (l == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, l);
        }
        // The id is bound twice, at 1 for SET and at 5 for WHERE. For id 12 this runs SET _id = 12
        // ... WHERE _id = 12, so the key stays the same.
        statement.bindLong(5, script.id);
    }

    public ScriptUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `scripts` SET `_id` = ?,`title` = ?,`content` = ?,`timestamp` = ? WHERE `_id` = ?";
    }
}
