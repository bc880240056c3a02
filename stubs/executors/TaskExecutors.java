// Stand-in for the Firebase Tasks executors, merged into app.settings.FontScreenCallbacks.
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
