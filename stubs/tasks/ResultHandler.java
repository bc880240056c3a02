// Stand-in for a Firebase Tasks Continuation that deletes a sent crash report.
package tasks;

public interface ResultHandler {
    Object deleteCrashReport(PendingResult task);
}
