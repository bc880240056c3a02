// Stand-in for WorkManager's Scheduler (library copy, no behaviour).
package app.scheduling;

import model.WorkSpec;

public interface TrackedScheduler {
    void schedule(WorkSpec... workSpecs);
}
