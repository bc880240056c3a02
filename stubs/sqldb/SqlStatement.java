// Stand-in for androidx.sqlite's SupportSQLiteStatement (library copy, no behaviour).
package sqldb;

public interface SqlStatement extends SqlProgram {
    int executeUpdateDelete();

    long executeInsert();
}
