/*
 * Holds the scheduler that DelayedScheduleTask calls, a TaskRunner clock and a pending-work map
 * that starts empty; the static block registers the DelayedWorkTracker log tag once, when the
 * class loads.
 */
package app.scheduling;

import transition.TaskRunner;

import work.impl.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int initialCount;
    public final TrackedScheduler scheduler;
    public final TaskRunner clock;
    public final HashMap pendingWork;
    static{
        initialCount = 0;
        Logger.makeTag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(TrackedScheduler scheduler, TaskRunner clock){
        this.scheduler = scheduler;
        this.clock = clock;
        pendingWork = new HashMap<>();
    }

}
