// Stand-in for a Firebase Tasks Task, merged into app.settings.SettingsCallbacks.
package tasks;

public interface PendingResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
