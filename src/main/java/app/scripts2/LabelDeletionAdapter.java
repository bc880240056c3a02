/*
 * Binds a Label's id to a single-row delete on labels; name and color are ignored, so any Label
 * carrying that id deletes the row.
 */
package app.scripts2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class LabelDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public LabelDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        statement.bindLong(1, ((Label) value).labelId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `labels` WHERE `_id` = ?";
    }
}
