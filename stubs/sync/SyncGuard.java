// Stand-in for Firebase's SynchronizationGuard. App classes give its section's one method two
// names, getData and release.
package sync;

public interface SyncGuard {
    interface Section {
        default Object getData() {
            return null;
        }

        default Object release() {
            return null;
        }
    }
}
