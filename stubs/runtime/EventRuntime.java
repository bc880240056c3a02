// Stand-in for the transport runtime's TransportRuntime (library copy, no behaviour).
package runtime;

public final class EventRuntime {
}
