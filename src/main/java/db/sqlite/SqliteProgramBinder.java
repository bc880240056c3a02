/*
 * Forwards SqlProgram binds to an Android SQLiteProgram, whose parameter indices start at 1. It is
 * not final, and SqliteStatementWrapper extends it.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import sqldb.SqlProgram;

public class SqliteProgramBinder implements SqlProgram {

    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindString(String value, int index) {
        // SqlProgram puts the value first here; the arguments are swapped into SQLiteProgram's
        // index-first order.
        program.bindString(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindDouble(double value, int index) {
        // Same argument swap as bindString.
        program.bindDouble(index, value);
    }
}
