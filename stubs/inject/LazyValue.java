// Stand-in for Firebase's Deferred, merged into app.ui.controls.ScreenEventListener.
package inject;

public interface LazyValue {
    interface Handler {
        void onTaskReady(ValueProvider task);
    }
}
