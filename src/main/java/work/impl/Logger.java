/*
 * Provides one logger shared by the whole process: getInstance builds a LogImpl at Log.DEBUG on
 * first use, and makeTag builds prefixed tags. LogImpl checks its fixed level against each
 * method's level constant and requires a non-empty throwable array.
 */
package work.impl;

import android.util.Log;

import androidx.annotation.NonNull;

public abstract class Logger {

    /**
     * Public and not final, so code outside getInstance can replace it; getInstance fills it only
     * when it is null.
     */
    public static Logger sInstance;

    /**
     * Creates a LogImpl at level 3 on the first call. The method is synchronized, so concurrent
     * first calls still end up with one shared instance.
     */
    public static synchronized @NonNull Logger getInstance() {
        if (sInstance == null) {
            sInstance = new LogImpl(Log.DEBUG);
        }
        return sInstance;
    }

    /**
     * Result is "WM-" plus at most 20 characters of the tag, so 23 at most, matching the builder's
     * capacity. "InputMerger" becomes "WM-InputMerger".
     */
    public static @NonNull String makeTag(@NonNull String tag) {
        String prefix = "WM-";
        int maxLength = 20;
        int length = tag.length();
        StringBuilder tagBuilder = new StringBuilder(23);
        tagBuilder.append(prefix);
        // A tag of exactly 20 characters gives the same result from both branches. A 25-character
        // tag keeps its first 20 characters, giving 23 in all.
        if (length >= maxLength) {
            tagBuilder.append(tag.substring(0, maxLength));
        } else {
            tagBuilder.append(tag);
        }
        return tagBuilder.toString();
    }

    public abstract void debug(@NonNull Throwable... throwables);

    public abstract void warning(@NonNull Throwable... throwables);

    public abstract void error(@NonNull Throwable... throwables);

    public abstract void info(@NonNull Throwable... throwables);

    public static final class LogImpl extends Logger {
        public final int mLoggingLevel;

        public LogImpl(int loggingLevel) {
            this.mLoggingLevel = loggingLevel;
        }


        @Override
        public void debug(@NonNull Throwable... throwables) {
            // Level 3 equals Log.DEBUG, so the default instance passes this check and the WARN,
            // ERROR and INFO checks too. An empty array never passes.
            if (mLoggingLevel <= Log.DEBUG && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }
        }

        @Override
        public void warning(@NonNull Throwable... throwables) {
            // Log.WARN is 5, so an instance built at Log.ERROR (6) skips this branch.
            if (mLoggingLevel <= Log.WARN && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public void error(@NonNull Throwable... throwables) {
            if (mLoggingLevel <= Log.ERROR && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public void info(@NonNull Throwable... throwables) {
            // Log.INFO is 4, so only levels 4 and below pass here.
            if (mLoggingLevel <= Log.INFO && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }
    }
}
