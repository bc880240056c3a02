/*
 * Static helpers for bounding and rounding numbers, formatting play times and asking the package
 * manager whether the app runs as an instant app; none of them keep state.
 */
package app.packages;

import java.util.Locale;

public final class MathUtils {

    /**
     * Returns value kept within [min, max]; min wins when the bounds cross.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Whether this app runs as an Instant App; used by the play-services copy PackageQueryHelper.
     */
    public static boolean isInstantApp(android.content.Context context) {
        return context.getPackageManager().isInstantApp();
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /**
     * Formats a time in milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatTime(long ms) {
        // Negative times become 0 and fractions of a second are dropped; e.g. 3725000 ms gives
        // 3725 s, so 1:02:05, and 59999 ms gives 0:59.
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
