// Stand-in for Firebase's Provider.
package inject;

public interface Provider {
    Object get();
}
