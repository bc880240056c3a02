/*
 * Adds execution to the binder for one compiled SQLiteStatement, which serves both as the bound
 * program and as the statement that runs.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

import sqldb.SqlStatement;

public final class SqliteStatementWrapper extends SqliteProgramBinder implements SqlStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        // Returns the new row id, or -1 when the insert fails.
        return statement.executeInsert();
    }
}
