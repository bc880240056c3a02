// Stand-in for the Firebase Crashlytics native component, merged into app.ui.controls.ScreenEventListener.
package crash;

public interface CrashComponent {
    void activate();
}
