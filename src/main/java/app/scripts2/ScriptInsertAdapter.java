/*
 * Binds a ScriptItem to an INSERT into scripts: the id, name as title, content, and the date as a
 * millisecond long. A null name, content or date becomes SQL NULL.
 */
package app.scripts2;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.Date;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptInsertAdapter extends EntityInsertionAdapter {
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
            // Date.getTime() gives milliseconds since the epoch, and that is the value stored in
            // timestamp.
            l = Long.valueOf(date.getTime());
        }
        if (l == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, l);
        }
    }

    public ScriptInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so new items can be inserted with id 0. OR ABORT
        // makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `scripts` (`_id`,`title`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
    }
}
