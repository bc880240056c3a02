// Stand-in for Firebase's deferred-task queue, merged into app.createscript.TaskDispatcher.
package deferred;

import concurrency.PendingTask;

public interface TaskQueue {
    void enqueue(PendingTask task);
}
