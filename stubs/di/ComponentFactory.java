// Stand-in for a dagger Factory of the transport runtime (library copy, no behaviour).
package di;

public interface ComponentFactory {
    Object get();
}
