/*
 * Wraps a delegate future, the anonymous a_2 in i, and forwards get, isDone, addListener and
 * toString to it. The completer is reachable only through the WeakReference h, so this future
 * alone does not keep it alive. cancel cancels the delegate first and clears the completer's
 * fields only if that succeeded. isCancelled does not ask the delegate; it checks whether the
 * delegate's h field holds an a_2.b_2.
 */
package concurrent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import t.a_2;
import t.b_2;

/**
 * Future that forwards to the delegate in i and holds its completer weakly, so the future alone
 * does not keep the completer alive.
 */
public final class SafeFuture<T> implements ListenableFuture<T> {
    /**
     * The override of m supplies the delegate's description text. It reads the weak reference once
     * into a local, so the null check and the tag read see the same object even if collection
     * happens in between.
     */
    public final a_2<T> i = new a_2<T>() {
        @Override
        public final String m() {
            // The completer may already have been collected; the description then says so instead
            // of showing its tag.
            b_2 completer = SafeFuture.this.h.get();
            if (completer == null) {
                return "Completer object has been garbage collected, future will fail soon";
            }
            return "tag=[" + completer.a + "]";
        }
    };
    public final WeakReference<b_2<T>> h;

    public SafeFuture(b_2<T> completer) {
        this.h = new WeakReference<>(completer);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.i.c(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // Reading the completer into a local before cancelling holds it strongly for the rest of
        // the call, so it cannot be collected between the cancel and the clearing.
        b_2<T> completer = this.h.get();
        // The completer's fields are cleared only when this call really cancelled the delegate. A
        // repeat cancel, or a cancel after completion, leaves them alone.
        boolean cancel = this.i.cancel(z);
        if (cancel && completer != null) {
            completer.a = null;
            completer.b = null;
            completer.c.o(null);
        }
        return cancel;
    }

    @Override
    public final T get() throws InterruptedException {
        return this.i.get();
    }

    @Override
    public final boolean isCancelled() {
        // This is a type check on the delegate's state object, so no cancel call on this wrapper
        // is needed for it to report true.
        return this.i.h instanceof a_2.b_2;
    }

    @Override
    public final boolean isDone() {
        return this.i.isDone();
    }

    @Override
    public final String toString() {
        return this.i.toString();
    }

    @Override
    public final T get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.i.get(j, timeUnit);
    }
}
