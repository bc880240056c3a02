// Stand-in for a dagger InstanceFactory of the transport runtime (library copy, no behaviour).
package inject;

public interface InstanceFactory {
}
