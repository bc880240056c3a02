/*
 * Runs one schedule request: it looks up the backend named by the event context, lets that backend
 * prepare the event, then stores and schedules it under the scheduler's guard. The callback gets
 * null on success, an IllegalArgumentException when no backend is registered under that name, or
 * any exception thrown along the way.
 */
package app.transport;

import backends.EventBackend;

import callback.ScheduleCallback;

import runtime.Event;
import runtime.EventContext;
import runtime.SimpleEvent;
import runtime.SimpleEventContext;

import java.util.logging.Logger;

public final class EventScheduleTask implements Runnable{
    public final DefaultScheduler scheduler;
    public final EventContext eventStore;
    public final ScheduleCallback callback;
    public final Event extras;

    public EventScheduleTask(
            DefaultScheduler scheduler,
            SimpleEventContext eventStore,
            ScheduleCallback callback,
            SimpleEvent extras) {
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public void run() {
        Logger logger = DefaultScheduler.LOGGER;
        try {
            EventBackend backend =
                    scheduler.backendRegistry.get(eventStore.getBackendName());

            // An unknown backend name is reported through the callback rather than thrown, and
            // nothing is stored.
            if (backend == null) {
                final String errorMsg =
                        String.format(
                                "Transport backend '%s' is not registered", eventStore.getBackendName());
                logger.warning(errorMsg);
                callback.onSchedule(
                        new IllegalArgumentException(errorMsg));
            } else {
                final SimpleEvent encodedEvent = backend.prepare(extras);
                // Only the prepared event is persisted, and storing and scheduling run together
                // inside the guard's critical section.
                scheduler.synchronizer.runCriticalSection(new PersistAndScheduleTask(
                        scheduler, eventStore, encodedEvent));
                // Success is reported only after the critical section has returned.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
