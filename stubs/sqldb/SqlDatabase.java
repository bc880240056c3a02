// Stand-in for androidx.sqlite's SupportSQLiteDatabase (library copy, no behaviour).
package sqldb;

import android.database.Cursor;
import android.util.Pair;

import java.util.List;

/**
 * Declares fewer methods than SupportSQLiteDatabase, some renamed, as execSql.
 */
public interface SqlDatabase {
    Cursor query(SqlQuery query);

    void execSql(String sql);

    void execSqlWithArgs(String sql, Object[] args);

    String getPath();

    void close();

    boolean isOpen();

    SqlStatement compileStatement(String sql);

    boolean isWriteAheadLogging();

    List<Pair<String, String>> getAttachedDbs();

    boolean inTransaction();

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();
}
