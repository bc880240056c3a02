/*
 * Holds window helpers; this one is only for API 30 and later.
 */
package app.ui;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

public final class WindowHelper {

    /**
     * API 30 form of SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION: the content is laid out behind the
     * system bars.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    public static void layoutHideNavigation(Window window) {
        // With false, the window no longer pads its content for the system bars, so insets must be
        // handled by the views.
        window.setDecorFitsSystemWindows(false);
    }
}
