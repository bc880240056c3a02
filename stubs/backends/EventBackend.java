// Stand-in for the transport runtime's TransportBackend (library copy, no behaviour).
package backends;

import runtime.Event;
import runtime.SimpleEvent;

public interface EventBackend {
    SimpleEvent prepare(Event event);
}
