// Stand-in for Guava's ListenableFuture (r7.a_2): c is addListener (library copy, no behaviour).
package r7;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
    void c(Runnable listener, Executor executor);
}
