// Stand-in for Firebase's placeholder deferred-task queue, merged into app.createscript.TaskDispatcher.
package deferred;

import concurrency.PendingTask;

public class PlaceholderQueue implements TaskQueue {
    @Override
    public void enqueue(PendingTask task) {
    }
}
