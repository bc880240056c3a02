// Stand-in for Firebase transport's LogEventDropped, merged into app.ui.controls.CallbackDelegate.
package metrics;

public final class DroppedEvent {
    public enum Cause {
        MAX_RETRIES_REACHED
    }
}
