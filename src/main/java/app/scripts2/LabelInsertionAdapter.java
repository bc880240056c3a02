/*
 * Binds a Label into an insert on labels, placing each field at its column's position in
 * createQuery.
 */
package app.scripts2;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class LabelInsertionAdapter extends EntityInsertionAdapter {

    public LabelInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        Label label = (Label) value;
        statement.bindLong(1, label.labelId);
        String name = label.name;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        statement.bindLong(3, label.color);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `labels` (`_id`,`name`,`color`) VALUES (nullif(?, 0),?,?)";
    }
}
