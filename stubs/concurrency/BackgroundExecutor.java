// Stand-in for Firebase's background executor, merged into app.createscript.TaskDispatcher.
package concurrency;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutor {
    public static ExecutorService executor;
}
