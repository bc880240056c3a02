// Stand-in for the transport runtime's WorkScheduler (library copy, no behaviour).
package jobs;

import runtime.EventContext;

public interface EventWorkScheduler {
    void schedule(EventContext context, int attempt);
}
