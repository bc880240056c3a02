// Stand-in for Firebase transport's SynchronizationGuard, merged into app.ui.controls.CallbackDelegate.
package sync;

public interface Guard {
    interface Section {
        Object run();
    }
}
