// Stand-in for the transport runtime's EventStore (library copy, no behaviour).
package persistence;

import runtime.Event;
import runtime.EventContext;

public interface EventStorage {
    void persist(EventContext context, Event event);
}
