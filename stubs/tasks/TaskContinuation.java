// Stand-in for a Firebase Tasks continuation, merged into app.createscript.TaskDispatcher.
package tasks;

public interface TaskContinuation {
    Object signalDone(Task task);
}
