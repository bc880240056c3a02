/*
 * Lets a caller complete a future once, with a value, an exception or the result of another
 * future. Each setter publishes its state with a compare-and-set that expects null in the value
 * field, so only the first one succeeds. setFuture stores a SetFuture placeholder while the input
 * is still pending and registers that placeholder as a listener on the input. If this future was
 * already cancelled, the cancellation is passed on to the input.
 */
package concurrent;

import java.util.Objects;

import concurrent.ListenableFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {
    public final boolean set(V value) {
        Object newValue = value;
        if (value == null) {
            // A null field means the future is not yet complete, so a null result is stored as the
            // NULL sentinel instead.
            newValue = AbstractFuture.NULL;
        }
        // Fails when another set, setException, setFuture or cancel got there first; in that case
        // the call returns false and changes nothing.
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, newValue)) {
            return false;
        }
        AbstractFuture.complete(this);
        return true;
    }

    public final boolean setException(Throwable throwable) {
        // A null throwable throws at once, before any state changes.
        Failure failure = new Failure(Objects.requireNonNull(throwable));
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, failure)) {
            return false;
        }
        AbstractFuture.complete(this);
        return true;
    }

    public final boolean setFuture(ListenableFuture<? extends V> listenableFuture) {
        Objects.requireNonNull(listenableFuture);
        Object localValue = this.value;
        if (localValue == null) {
            if (listenableFuture.isDone()) {
                AtomicHelper atomicHelper = AbstractFuture.ATOMIC_HELPER;
                // An input that is already done has its final state copied straight in, so no
                // placeholder or listener is needed.
                Object futureValue = AbstractFuture.get(listenableFuture);
                if (atomicHelper.casValue(this, null, futureValue)) {
                    AbstractFuture.complete(this);
                    return true;
                }
                return false;
            }
            SetFuture setFuture = new SetFuture<>(this, listenableFuture);
            // Storing the placeholder marks this future as set, so later setters fail even though
            // it is not complete yet.
            if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, setFuture)) {
                try {
                    // Registered with the direct executor, so the placeholder runs in whatever
                    // thread completes the input.
                    listenableFuture.addListener(setFuture, DirectExecutor.INSTANCE);
                } catch (Throwable throwable) {
                    Failure failure;
                    try {
                        failure = new Failure(throwable);
                    } catch (Throwable ignored) {
                        // If even building the Failure throws, the shared fallback failure is used
                        // so the future still ends in a failed state.
                        failure = Failure.FALLBACK_INSTANCE;
                    }
                    // Swaps the placeholder for the failure only if the placeholder is still in
                    // place, and the call still returns true.
                    AbstractFuture.ATOMIC_HELPER.casValue(this, setFuture, failure);
                }
                return true;
            }
            // The compare-and-set lost a race, so the value is read again to see whether the
            // winner was a cancellation.
            localValue = this.value;
        }
        if (localValue instanceof Cancellation) {
            // Cancels the input with the same interrupt flag this future was cancelled with.
            listenableFuture.cancel(((Cancellation) localValue).wasInterrupted);
        }
        return false;
    }
}
