package app.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppExecutors class, a singleton with a single-thread executor, a pool of three
 * threads and an executor that runs tasks on the main thread.
 */
public final class AppExecutors {

    public static AppExecutors instance;

    public static final Object instanceLock = new Object();

    public final Executor diskIo;
    public final Executor networkIo;
    public final Executor mainThread;

    // Constructor for AppExecutors
    public AppExecutors(ExecutorService diskIo, ExecutorService networkIo,
                         MainThreadExecutor mainThreadExecutor) {
        this.diskIo = diskIo;
        this.networkIo = networkIo;
        this.mainThread = mainThreadExecutor;
    }

    /**
     * getInstance method returns AppExecutors instance
     *
     * @return instance
     */
    public static AppExecutors getInstance() {
        // Checked again under the lock, so threads racing here build only one set of executors.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // Disk tasks run one at a time in submission order. Network tasks share three
                    // threads and may overlap.
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    /**
     * MainThreadExecutor class creates a new Handler with
     * the main thread looper (Looper.getMainLooper())
     */
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            // Always posted, so the task runs later even when execute is called on the main
            // thread.
            handler.post(command);
        }
    }


}
