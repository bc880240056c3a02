/*
 * Builds label chips for a script once the label list is known. The constructor subscribes a
 * LabelsObserver to the view model's labels, which fills labelsById and opens loadLatch.
 * updateContainer waits on that latch off the main thread, then posts a ChipUpdateTask that reads
 * labelsById and the chip cache chipsById.
 */
package app.createscript;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.base.AppExecutors;

import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class ChipManager {

    public interface ChipCallback {
    }

    public final Context context;
    public final ChipGroup chipGroup;
    public final View.OnClickListener clickListener;
    public final HashMap labelsById = new HashMap<>();
    public final HashMap chipsById = new HashMap<>();
    /**
     * Starts at one, so the first labels emission releases every waiter; later emissions leave it
     * at zero.
     */
    public final CountDownLatch loadLatch = new CountDownLatch(1);

    public ChipManager(Context context, LifecycleOwner owner, ScriptViewModel viewModel, ChipGroup chipGroup, ClickHandler clickListener) {
        this.context = context;
        this.chipGroup = chipGroup;
        this.clickListener = clickListener;
        viewModel.labels.observe(owner, new LabelsObserver(this));
    }

    /**
     * Runs on the disk thread: waits for the first labels list, then builds the chips of these
     * label ids on the main thread.
     */
    public final void updateContainer(Set<Integer> labelIds, ChipCallback callback) {
        // Blocks until labels have arrived; LiveData delivers to observers on the main thread, so
        // calling this there would wait forever.
        try {
            loadLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and builds no chips.
            Thread.currentThread().interrupt();
            return;
        }
        AppExecutors.getInstance().mainThread.execute(new ChipUpdateTask(this, callback, labelIds));
    }
}
