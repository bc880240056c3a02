// Stand-in for a library panel closed by a merged click handler (popup.PopupPanel), used by
// app.settings.ClickHandler's default branch; no job runs it.
package popup;

public class PopupPanel {
    public static boolean save;

    public void close() {
    }
}
