package app.animation;

import android.os.Build;

/**
 * Holds 2 on API level 21 and newer, 1 on older versions.
 */
public final class ApiLevels {
    public static int apiLevel;

    static {
        // This is set once, when the class loads.
        if (Build.VERSION.SDK_INT >= 21) {
            ApiLevels.apiLevel = 2;
        } else {
            ApiLevels.apiLevel = 1;
        }
    }
}
