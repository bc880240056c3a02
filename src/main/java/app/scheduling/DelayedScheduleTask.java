/*
 * Runnable that, when run, hands its one WorkSpec to the scheduler held by its DelayedWorkTracker,
 * so the tracker's scheduler must already be set when the task executes.
 */
package app.scheduling;

import work.impl.Logger;

import model.WorkSpec;

public final class DelayedScheduleTask implements Runnable {
    public final WorkSpec work;
    public final DelayedWorkTracker tracker;

    public DelayedScheduleTask(DelayedWorkTracker tracker, WorkSpec work) {
        this.tracker = tracker;
        this.work = work;
    }

    @Override
    public void run() {
        Logger logger = Logger.getInstance();
        String.format("Scheduling work %s", work.id);
        logger.debug();
        tracker.scheduler.schedule(work);
    }
}
