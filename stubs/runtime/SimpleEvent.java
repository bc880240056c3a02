// Stand-in for the transport runtime's AutoValue_EventInternal (library copy, no behaviour).
package runtime;

public abstract class SimpleEvent implements Event {
}
