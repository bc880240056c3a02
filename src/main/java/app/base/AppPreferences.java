/*
 * A static accessor that returns whatever BaseApp.getPrefs supplies for the given context.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences, which hold CONSENT_GRANTED for the ads.
 */
public final class AppPreferences {
    public static SharedPreferences get(Context context) {
        return BaseApp.getPrefs(context);
    }
}
