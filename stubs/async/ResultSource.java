// Stand-in for a Firebase Tasks TaskCompletionSource, merged into app.ui.controls.CallbackDelegate
// (library copy, no behaviour).
package async;

public abstract class ResultSource {
    public Pending pending;

    public abstract void complete(Object result);

    public interface Pending {
        void fail(Exception error);
    }
}
