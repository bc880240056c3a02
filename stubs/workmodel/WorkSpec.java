// Stand-in for WorkManager's WorkSpec (library copy, no behaviour).
package workmodel;

public final class WorkSpec {
    /**
     * Throws NullPointerException; WorkManager's returns whether constraints are set.
     */
    public boolean hasConstraints() {
        throw null;
    }
}
