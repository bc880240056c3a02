// Stand-in for Firebase transport's Encoding, merged into app.ui.controls.CallbackDelegate.
package encoding;

public final class EventFormat {
}
