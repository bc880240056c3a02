// Stand-in for a javax.inject Provider, merged into app.ui.controls.CallbackDelegate.
package persistence;

public interface ValueSource {
    Object get();
}
