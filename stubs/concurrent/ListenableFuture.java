// Stand-in for Guava's ListenableFuture, as WorkManager, concurrent-futures and the ads SDK use it (library copy, no behaviour).
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
