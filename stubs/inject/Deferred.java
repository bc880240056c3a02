// Stand-in for Firebase's Deferred, merged into app.settings.FontScreenCallbacks.
package inject;

public interface Deferred {
    interface Handler {
        void handle(Provider provider);
    }
}
