// Stand-in for androidx.sqlite's SupportSQLiteProgram (library copy, no behaviour).
package sqldb;

public interface SqlProgram {
    void bindLong(int index, long value);

    /**
     * The value comes first here, as for bindDouble; SupportSQLiteProgram takes the index first.
     */
    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void close();

    void bindDouble(double value, int index);
}
