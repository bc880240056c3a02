// Stand-in for the transport runtime's EventInternal (library copy, no behaviour).
package runtime;

public interface Event {
}
