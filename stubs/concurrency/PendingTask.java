// Stand-in for a Firebase deferred task, merged into app.createscript.TaskDispatcher.
package concurrency;

public interface PendingTask {
}
