// Stand-in for the transport runtime's AutoValue_TransportContext (library copy, no behaviour).
package runtime;

public abstract class SimpleEventContext implements EventContext {
}
