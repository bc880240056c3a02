// Stand-in for concurrent-futures' AbstractResolvableFuture (t.a_2, library copy, no behaviour).
package t;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class a_2<V> {
    public volatile Object h;

    public String m() {
        throw null;
    }

    /**
     * Drops the listener; the real one runs it on the executor once done.
     */
    public void c(Runnable listener, Executor executor) {
    }

    public boolean cancel(boolean mayInterrupt) {
        throw null;
    }

    public boolean isDone() {
        throw null;
    }

    public V get() throws InterruptedException {
        throw null;
    }

    public V get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        throw null;
    }

    /** Cancellation; the completer t.b_2 shares it as its base, for its tag a. */
    public static class b_2 {
        public Object a;
    }
}
