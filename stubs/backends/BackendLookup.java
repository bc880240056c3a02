// Stand-in for the transport runtime's BackendRegistry (library copy, no behaviour).
package backends;

public interface BackendLookup {
    EventBackend get(String name);
}
