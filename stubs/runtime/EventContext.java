// Stand-in for the transport runtime's TransportContext (library copy, no behaviour).
package runtime;

public interface EventContext {
    String getBackendName();
}
