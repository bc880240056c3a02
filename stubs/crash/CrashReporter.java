// Stand-in for the Firebase Crashlytics native component, merged into app.settings2.SettingsCallbacks.
package crash;

public interface CrashReporter {
}
