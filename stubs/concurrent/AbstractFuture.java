// Stand-in for WorkManager's AbstractFuture and its nested helpers (library copy, no behaviour).
package concurrent;

public abstract class AbstractFuture<V> {
    /**
     * Null here; really a sentinel object.
     */
    public static final Object NULL = null;
    public static final AtomicHelper ATOMIC_HELPER = null;
    public volatile Object value;

    /**
     * Empty; really releases waiters and runs listeners.
     */
    public static void complete(AbstractFuture<?> future) {
    }

    public static Object get(ListenableFuture<?> future) {
        throw null;
    }

    public abstract static class AtomicHelper {
        public abstract boolean casValue(AbstractFuture<?> future, Object expect, Object update);
    }

    public static final class Failure {
        public static final Failure FALLBACK_INSTANCE = null;

        public Failure(Throwable exception) {
        }
    }

    public static final class Cancellation {
        public boolean wasInterrupted;
    }

    public static final class SetFuture<V> implements Runnable {
        public SetFuture(AbstractFuture<V> owner, ListenableFuture<? extends V> future) {
        }

        @Override
        public void run() {
        }
    }
}
