// Stand-in for the transport runtime's Scheduler (library copy, no behaviour).
package app.transport;

import callback.ScheduleCallback;

import runtime.SimpleEvent;
import runtime.SimpleEventContext;

public interface EventScheduler {
    void schedule(ScheduleCallback callback, SimpleEvent event, SimpleEventContext context);
}
