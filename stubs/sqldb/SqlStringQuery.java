// Stand-in for androidx.sqlite's SimpleSQLiteQuery (library copy, no behaviour).
package sqldb;

public final class SqlStringQuery implements SqlQuery {
    public SqlStringQuery(String sql) {
    }

    /**
     * getSql throws here; SimpleSQLiteQuery returns the SQL given to its constructor.
     */
    @Override
    public String getSql() {
        throw null;
    }

    @Override
    public void bindTo(SqlProgram program) {
    }
}
