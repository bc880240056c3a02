// Stand-in for a Firebase Crashlytics file store read, merged into app.settings.SettingsCallbacks.
package storage;

public interface DataSource {
    Object read();
}
