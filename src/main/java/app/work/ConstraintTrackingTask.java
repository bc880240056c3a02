/*
 * Makes a two-way choice while holding the worker's n monitor: if worker.o is true it passes a new
 * ListenableWorker.a_2.b_2 to worker.p.i, otherwise it passes the stored completer to worker.p.k.
 */
package app.work;

import androidx.work.ListenableWorker;

import concurrent.ListenableFuture;

public final class ConstraintTrackingTask implements Runnable {
    public final androidx.work.impl.workers.ConstraintTrackingWorker worker;
    public final ListenableFuture completer;

    public ConstraintTrackingTask(final androidx.work.impl.workers.ConstraintTrackingWorker constraintTrackingWorker, final ListenableFuture completer) {
        this.worker = constraintTrackingWorker;
        this.completer = completer;
    }

    @Override
    public void run() {
        synchronized (this.worker.n) {
            if (this.worker.o) {
                final androidx.work.impl.workers.ConstraintTrackingWorker worker = this.worker;
                worker.getClass();
                worker.p.i(new ListenableWorker.a_2.b_2());
                // Returning here lets only one of the two calls reach worker.p.
                return;
            }
            this.worker.p.k(this.completer);
        }
    }
}
