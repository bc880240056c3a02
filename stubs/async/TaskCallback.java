// Stand-in for a Firebase Tasks Continuation, merged into app.ui.controls.CallbackDelegate.
package async;

public interface TaskCallback {
    Object onTaskComplete(PendingResult task);
}
