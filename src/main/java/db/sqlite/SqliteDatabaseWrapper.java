/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface by delegating each call. Queries
 * go through QueryCursorFactory so their arguments are bound by the SqlQuery itself, and compiled
 * statements come back wrapped as SqliteStatementWrapper.
 */
package db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.List;

import sqldb.SqlDatabase;
import sqldb.SqlQuery;
import sqldb.SqlStatement;
import sqldb.SqlStringQuery;

public final class SqliteDatabaseWrapper implements SqlDatabase {

    /**
     * Empty selection arguments for rawQueryWithFactory; every argument is bound through the
     * factory instead.
     */
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String sql) {
        // Wraps raw SQL as a query so it takes the same factory path.
        return query(new SqlStringQuery(sql));
    }

    @Override
    public Cursor query(SqlQuery query) {
        // A new factory per call carries this query's arguments to the compiled program.
        return database.rawQueryWithFactory(new QueryCursorFactory(query), query.getSql(), NO_ARGS, null);
    }

    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void execSqlWithArgs(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public SqlStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public boolean isWriteAheadLogging() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public void beginTransaction() {
        // Must be matched by endTransaction, usually in a finally block.
        database.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called since the begin; otherwise the
        // transaction is rolled back.
        database.endTransaction();
    }
}
