// Stand-in for a Firebase deferred-component handler, merged into app.ui.controls.ScreenEventListener.
package events;

public interface EventCallback {
}
