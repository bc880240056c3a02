// Stand-in for a Firebase Tasks Task, merged into app.ui.controls.CallbackDelegate (library copy, no behaviour).
package async;

public interface PendingResult {
    boolean succeeded();

    Object result();

    Exception error();
}
