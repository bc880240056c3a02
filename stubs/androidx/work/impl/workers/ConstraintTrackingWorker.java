// Stand-in for WorkManager's ConstraintTrackingWorker (library copy under obfuscated member names, no behaviour).
package androidx.work.impl.workers;

public final class ConstraintTrackingWorker {
    public Object n;
    public boolean o;
    public Future p;

    /** WorkManager's SettableFuture: i sets a value, k follows another future. */
    public static final class Future {
        public boolean i(Object value) {
            throw null;
        }

        public boolean k(concurrent.ListenableFuture future) {
            throw null;
        }
    }
}
