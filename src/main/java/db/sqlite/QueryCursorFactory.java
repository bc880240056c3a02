/*
 * Lets an SqlQuery bind its own arguments when SQLiteDatabase compiles it, then returns a plain
 * SQLiteCursor over the bound query.
 */
package db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqldb.SqlQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SqlQuery query;

    // Binds the query's arguments to the compiled program before the cursor is created
    @Override
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        // SQLiteQuery is a SQLiteProgram, so the binder writes straight into it; the caller passed
        // no selection arguments.
        query.bindTo(new SqliteProgramBinder(sqliteQuery));
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }

    public QueryCursorFactory(SqlQuery query) {
        this.query = query;
    }
}
