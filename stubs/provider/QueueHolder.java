// Stand-in for Firebase's deferred-queue holder, merged into app.createscript.TaskDispatcher.
package provider;

import concurrency.PendingTask;
import deferred.TaskQueue;

import java.util.ArrayList;
import java.util.List;

public class QueueHolder {
    public TaskQueue queue;
    public final List<PendingTask> pendingTasks = new ArrayList<>();
}
