/*
 * Critical-section body that EventScheduleTask runs through SyncGuard: it stores the event for its
 * context in the scheduler's storage, then asks the work scheduler to schedule work for that
 * context, and returns null because it yields no value.
 */
package app.transport;

import jobs.EventWorkScheduler;

import persistence.EventStorage;

import runtime.Event;
import runtime.EventContext;

import synchronization.SyncGuard;

public final class PersistAndScheduleTask implements SyncGuard.CriticalSection {
    public final DefaultScheduler scheduler;
    public final EventContext eventStore;
    public final Event event;

    public PersistAndScheduleTask(DefaultScheduler scheduler, EventContext eventStore, Event event) {
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.event = event;
    }

    @Override
    public Object execute() {
        EventStorage store = scheduler.eventStore;
        // Persisting first means the event is already stored when the work is requested.
        store.persist(eventStore, event);
        final EventWorkScheduler workScheduler = scheduler.workScheduler;
        workScheduler.schedule(eventStore, 1);
        return null;
    }
}
