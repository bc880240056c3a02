// Stand-in for Firebase Crashlytics' file store (g8.e_2), merged into app.scripts.SettingsLoader;
// no job runs it. b is its files directory.
package g8;

import java.io.File;

public class e_2 {
    public File b;
}
