// Stand-in for WorkManager's OneTimeWorkRequest (library copy, no behaviour).
package work.impl;

import androidx.work.ListenableWorker;

public final class SimpleWorkRequest {
    /**
     * Ignores its builder, unlike OneTimeWorkRequest's constructor.
     */
    public SimpleWorkRequest(Builder builder) {
    }

    public abstract static class Builder extends WorkRequest.Builder<Builder, WorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
