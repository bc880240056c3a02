// Stand-in for WorkManager's WorkSpecDao_Impl (library copy, no behaviour).
package workmodel;

public abstract class WorkSpecDaoImpl implements WorkSpecDao {
    public abstract WorkSpec getWorkSpec(String id);
}
