// Stand-in for WorkManager's DirectExecutor (library copy, no behaviour).
package concurrent;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    /**
     * Drops the command; the real one runs it on the calling thread.
     */
    @Override
    public void execute(Runnable command) {
    }
}
