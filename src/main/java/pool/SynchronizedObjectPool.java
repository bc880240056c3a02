/*
 * Wraps the pool's acquire and release in a dedicated lock object, so one thread's push or pop of
 * the shared array and size completes before another's begins; capacity is fixed at 12.
 */
package pool;

/**
 * Thread-safe pool holding up to 12 objects.
 */
public final class SynchronizedObjectPool<T> extends ObjectPool {

    public final Object lock = (Object) (new Object());

    public SynchronizedObjectPool() {
        super(12);
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return (T) super.acquire();
        }
    }

    @Override
    public final boolean release(Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
