// Stand-in for the Firebase Crashlytics native component, merged into app.settings2.FontScreenCallbacks.
package crash;

public interface CrashReporter {
}
