package app.log;

import logging.Logger2;

/**
 * The app's debug logger, under its other name.
 */
public final class Logger {
    public static void log(String message) {
        Logger2.log(message);
    }
}
