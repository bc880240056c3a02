/*
 * Creates threads named with a shared counter, prefixed by WM.task- or androidx.work- as chosen at
 * construction.
 */
package work.impl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger mThreadCount = new AtomicInteger(0);
    public final boolean mUseWmPrefix;

    public NamedThreadFactory(boolean useWmPrefix) {
        mUseWmPrefix = useWmPrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String prefix = mUseWmPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet starts at 1, so the first thread is named androidx.work-1 or WM.task-1.
        return new Thread(runnable, prefix + mThreadCount.incrementAndGet());
    }
}
