// Stand-in for androidx.sqlite's SupportSQLiteQuery (library copy, no behaviour).
package sqldb;

public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
