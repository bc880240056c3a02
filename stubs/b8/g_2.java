// Stand-in for Firebase Crashlytics' common utilities (b8.g_2), merged into
// app.scripts.SettingsLoader; no job runs it.
package b8;

import java.io.Closeable;
import java.io.InputStream;

public final class g_2 {
    public static String i(InputStream stream) {
        return "";
    }

    public static void b(Closeable closeable) {
    }
}
