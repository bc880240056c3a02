// Stand-in for a Firebase Tasks Task, merged into app.settings.FontScreenCallbacks.
package tasks;

public interface AsyncResult {
    boolean isSuccessful();

    Object getResult();

    Exception getError();
}
