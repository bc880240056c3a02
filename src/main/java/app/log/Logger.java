/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package app.log;

import android.util.Log;

/**
 * The app's debug logger.
 */
public final class Logger {

    public static final String TAG = "ElegantTeleprompter";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
