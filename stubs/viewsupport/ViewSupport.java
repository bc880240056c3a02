// Stand-in for AndroidX ViewCompat.performReceiveContent, merged into app.settings.SettingsCallbacks.
package viewsupport;

import android.view.View;

public final class ViewSupport {
    /**
     * Returns the payload untouched; ViewCompat hands it to the view's receive-content listener.
     */
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        return payload;
    }
}
