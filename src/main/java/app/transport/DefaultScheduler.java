/*
 * Accepts event schedule requests and runs each one off the caller's thread as an
 * EventScheduleTask on the given executor. It holds the collaborators those tasks read: the
 * backend lookup, the event storage, the work scheduler, and the guard whose critical section
 * wraps storing and scheduling. LOGGER is shared with the tasks.
 */
package app.transport;

import backends.BackendLookup;

import callback.ScheduleCallback;

import jobs.EventWorkScheduler;

import persistence.EventStorage;

import runtime.EventRuntime;
import runtime.SimpleEvent;
import runtime.SimpleEventContext;

import synchronization.SyncGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements EventScheduler {
    public final Executor executor;
    public final BackendLookup backendRegistry;
    public final EventWorkScheduler workScheduler;
    public final EventStorage eventStore;
    public final SyncGuard synchronizer;

    public static final Logger LOGGER =
            Logger.getLogger(EventRuntime.class.getName());

    public DefaultScheduler(Executor executor, BackendLookup backendRegistry, EventWorkScheduler workScheduler, EventStorage eventStore, SyncGuard synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void schedule(final ScheduleCallback callback, final SimpleEvent extras, final SimpleEventContext eventStore) {
        // The eventStore parameter is the event context, not the storage field; schedule returns
        // at once and the callback fires later from the executor.
        this.executor.execute(new EventScheduleTask(this, eventStore, callback, extras));
    }
}
