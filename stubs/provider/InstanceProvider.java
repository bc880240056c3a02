// Stand-in for a javax.inject-style Provider of the transport runtime (library copy, no behaviour).
package provider;

public interface InstanceProvider {
    Object get();
}
