/*
 * Holds one value of any type. The one-argument constructor stores a File for the crashlytics
 * settings JSON in the directory extras.b, and readSettings parses that file into a JSONObject.
 * ScriptAdapter uses the empty constructor as a holder for its list.
 */
package app.scripts;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public final class SettingsLoader{

    public Object value;

    public SettingsLoader(g8.e_2 extras) {
        value = new File(extras.b, "com.crashlytics.settings.json");
    }

    public final JSONObject readSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);

        JSONObject settings = null;
        FileInputStream fis = null;
        try {
            File file = (File) this.value;
            if (file.exists()) {
                fis = new FileInputStream(file);
                String s = b8.g_2.i(fis);

                settings = new JSONObject(s);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                settings = null;
            }
        } catch (Exception e) {
            return settings;
        } finally {
            b8.g_2.b(fis);
        }
        return settings;
    }

    /**
     * Leaves value null. ScriptAdapter relies on this, so its count stays 0 until a list is
     * set.
     */
    public SettingsLoader() {
    }
}
