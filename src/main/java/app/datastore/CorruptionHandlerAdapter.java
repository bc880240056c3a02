/*
 * Adapts a UnaryFunction into a DataCorruptionHandler: handleCorruption hands the
 * CorruptionException to the stored function and returns whatever it produces.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import app.corruption.DataCorruptionHandler;
import app.function.UnaryFunction;

public final class CorruptionHandlerAdapter<T> implements DataCorruptionHandler<T> {
    public final UnaryFunction<CorruptionException, T> handler;

    // Delegates corruption handling to the given function.
    public CorruptionHandlerAdapter(final UnaryFunction<? super CorruptionException, ? extends T> handler) {
        this.handler = (UnaryFunction<CorruptionException, T>) handler;
    }

    @Override
    public final Object handleCorruption(CorruptionException exception) {
        // A null result is returned as is, and an exception thrown by the function propagates to
        // the caller.
        return handler.apply(exception);
    }
}
