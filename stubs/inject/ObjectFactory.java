// Stand-in for a dagger Factory of the transport runtime (library copy, no behaviour).
package inject;

public interface ObjectFactory {
    Object get();
}
