// Stand-in for a Firebase Crashlytics report, merged into app.settings.SettingsCallbacks.
package reports;

import java.io.File;

public interface CrashReport {
    String getReportId();

    File getFile();
}
