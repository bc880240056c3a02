/*
 * Reads the work spec with the given id from the database when run. If the spec exists and has
 * constraints, it is stored in the tracker and passed on, all under the tracker's lock. Otherwise
 * the tracker is left unchanged.
 */
package work.impl;

import androidx.work.impl.WorkDatabase;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao;
import workmodel.WorkSpecDaoImpl;

public final class ForegroundWorkRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 tracker;

    public final WorkDatabase database;

    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = this.database.t();
        WorkSpec workSpec = ((WorkSpecDaoImpl)workSpecDao).getWorkSpec(workSpecId);
        // A spec that is missing or has no constraints is ignored and leaves the tracker
        // untouched.
        if (workSpec != null && workSpec.hasConstraints())
            synchronized (this.tracker.j) {
                // The spec is stored by id and added to the collection before that collection is
                // passed on, so the call sees the new spec. Holding the lock keeps other threads
                // from changing the collection between these steps.
                this.tracker.m.put(this.workSpecId, workSpec);
                this.tracker.n.add(workSpec);
                tracker.o.c(tracker.n);
            }
    }

    public ForegroundWorkRunnable(androidx.work.impl.foreground.a_2 tracker, WorkDatabase database,
                                  String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

}
