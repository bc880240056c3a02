package logging;

import android.util.Log;

/**
 * The app's debug logger.
 */
public final class Logger2 {

    public static final String TAG = "ElegantTeleprompter";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
