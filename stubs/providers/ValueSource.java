// Stand-in for a javax.inject Provider of the transport runtime (library copy, no behaviour).
package providers;

public interface ValueSource {
    Object get();
}
