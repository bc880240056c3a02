// Stand-in for the Firebase Crashlytics native component, merged into app.settings.FontScreenCallbacks.
package crash;

public interface CrashReporter {
}
