/*
 * Binds a Label into an update of the labels row with the same _id, rewriting all three columns.
 */
package app.scripts2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class LabelUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public LabelUpdateAdapter(RoomDatabase database) {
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
        // The id is bound twice, once for SET _id and once for WHERE _id, so the row keeps its
        // key: labelId 7 updates row 7 and leaves its id as 7.
        statement.bindLong(4, label.labelId);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `labels` SET `_id` = ?,`name` = ?,`color` = ? WHERE `_id` = ?";
    }
}
