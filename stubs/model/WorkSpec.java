// Stand-in for WorkManager's WorkSpec (library copy, no behaviour).
package model;

import work.impl.Constraints;

public final class WorkSpec {
    public String id;
    public Constraints constraints;
    public boolean expedited;

    /**
     * Ignores both arguments; the real WorkSpec stores the id and worker class name.
     */
    public WorkSpec(String id, String workerClassName) {
    }

    public WorkSpec(WorkSpec other) {
    }
}
