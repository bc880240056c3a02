/*
 * Looks up strings through the static BaseApp.appContext, so callers need no Context of their own.
 */
package util;

import app.base.BaseApp;

/**
 * Reads string resources through the application context.
 */
public final class ResUtils {
    public static String getString(int id) {
        return BaseApp.appContext.getString(id);
    }
}
