// Stand-in for WorkManager's WorkSpecDao (library copy, no behaviour).
package workmodel;

public interface WorkSpecDao {
}
