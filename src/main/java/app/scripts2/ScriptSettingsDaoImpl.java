/*
 * Implements ScriptSettingsDao on one RoomDatabase, reading and writing script_settings rows.
 * Writes go through three entity adapters and two shared update statements, and each runs inside
 * its own transaction. getAll reads synchronously, while observeById hands a bound query to
 * ScriptSettingsQuery and lets the invalidation tracker run it again whenever script_settings
 * changes.
 */
package app.scripts2;

import android.database.Cursor;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScriptSettingsDaoImpl implements ScriptSettingsDao {
    /**
     * Every adapter and statement below is built from this same database, so they all take part in
     * its transactions.
     */
    public final RoomDatabase database;
    public final ScriptSettingsDeletionAdapter deletionAdapter;
    public final DoubleLineSpacingStatement doubleLineSpacingStatement;
    public final ScriptSettingsInsertionAdapter insertionAdapter;
    /**
     * Shared statements are compiled once and reused: acquire() hands one out and release() gives
     * it back.
     */
    public final RescaleStepsStatement rescaleStepsStatement;
    public final ScriptSettingsUpdateAdapter updateAdapter;

    public ScriptSettingsDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new ScriptSettingsInsertionAdapter(appDatabase);
        this.deletionAdapter = new ScriptSettingsDeletionAdapter(appDatabase);
        this.updateAdapter = new ScriptSettingsUpdateAdapter(appDatabase);
        this.rescaleStepsStatement = new RescaleStepsStatement(appDatabase);
        this.doubleLineSpacingStatement = new DoubleLineSpacingStatement(appDatabase);
    }

    /**
     * Every write follows the same order: assertNotSuspendingTransaction(), beginTransaction(), the
     * work, then setTransactionSuccessful() on success. endTransaction() runs in every case.
     */
    @Override
    public long insert(ScriptSettings settings) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // insertAndReturnId returns the new row id. If it throws, setTransactionSuccessful()
            // is skipped and endTransaction() rolls the insert back.
            long id = this.insertionAdapter.insertAndReturnId(settings);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<ScriptSettings> observeById(int scriptId) {
        // acquire takes the SQL and the number of placeholders, here 1 for scriptID.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM script_settings WHERE scriptID = ?", 1);
        query.bindLong(1, scriptId);
        // Ownership of query passes to ScriptSettingsQuery, which keeps it for every re-run.
        // Listing script_settings makes any change to that table trigger a new query while the
        // LiveData is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"script_settings"}, new ScriptSettingsQuery(this, query));
    }

    /**
     * The query is local to this call, so it is released in finally. The observable queries
     * instead keep theirs inside their callables.
     */
    @Override
    public ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM script_settings", 0);
        RoomDatabase db = this.database;
        // No transaction is opened for this single read.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int lineSpacingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lineSpacing");
            int stepColumn = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int textSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSize");
            int widthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int focusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "focus");
            int scriptIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scriptID");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // All six numeric settings are read with getInt. Only scriptID is checked for
                // NULL, and it is set after construction because the constructor does not take it.
                ScriptSettings scriptSettings = new ScriptSettings(cursor.getInt(idColumn), cursor.getInt(lineSpacingColumn), cursor.getInt(stepColumn), cursor.getInt(textSizeColumn), cursor.getInt(widthColumn), cursor.getInt(focusColumn));
                scriptSettings.scriptId = cursor.isNull(scriptIdColumn) ? null : Integer.valueOf(cursor.getInt(scriptIdColumn));
                arrayList.add(scriptSettings);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void doubleLineSpacing() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement updater = this.doubleLineSpacingStatement;
        // The statement is taken before beginTransaction() and handed back through
        // updater.release(statement) after endTransaction(), even when the update throws.
        SupportSQLiteStatement statement = updater.acquire();
        db.beginTransaction();
        try {
            // The update's row count is discarded, so callers learn nothing about how many rows
            // changed.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updater.release(statement);
        }
    }

    @Override
    public void rescaleSteps(float density) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement updater = this.rescaleStepsStatement;
        SupportSQLiteStatement statement = updater.acquire();
        // The density goes to placeholder 1.
        statement.bindDouble(1, density);
        // Binding happens before beginTransaction(). A float such as 2.0f is widened to the double
        // 2.0.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // endTransaction() runs before release(statement), so the statement goes back only
            // once the transaction has committed or rolled back.
            db.endTransaction();
            updater.release(statement);
        }
    }

    @Override
    public int update(ScriptSettings settings) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The update count is returned only after setTransactionSuccessful().
            int count = this.updateAdapter.handle(settings);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(ScriptSettings settings) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Nothing is returned, so to the caller a delete that matches no row looks the same as
            // one that removed a row.
            this.deletionAdapter.handle(settings);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
