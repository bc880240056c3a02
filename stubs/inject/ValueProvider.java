// Stand-in for Firebase's Provider, merged into app.ui.controls.ScreenEventListener.
package inject;

public interface ValueProvider {
    Object get();
}
