/*
 * Keeps the restore screen's finish and restore buttons, scroll view and included progress view in
 * step with a RecoveryViewModel. setViewModel and the observers registered in executeBindings set
 * bits in mDirtyFlags. Each pass takes and clears those bits, reads only the model values they
 * need, and applies visibility and enabled state. It reads restoreStatus where the backup binding
 * reads backupStatus, and it keeps the scroll view in its own field. The progress object goes to
 * the included ProgressViewBinding, whose bindings run at the end of the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bravovel.elegantteleprompter.R;

import app.progress.ProgressNotification;
import app.recoverystate.BackupState;
import app.recoverystate.LoadState;
import app.recoverystate.RecoveryPage;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

/**
 * Binds the restore screen to a RecoveryViewModel. Dirty bits: 0x1 progress, 0x4 guideMode, 0x8
 * status, 0x10 restoreStatus, 0x20 view model, 0x40 full rebind. Higher bits only record derived
 * choices within one pass of d().
 */
public final class RestoreLayoutBinding extends RestoreControlsBinding {

    /**
     * Six bound slots, with index 4 coming from the included progress_view layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * restore_label is found by its id at index 5.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x40.
     */
    public long mDirtyFlags = -1L;

    /**
     * Declared here rather than in RestoreControlsBinding, and taken from mapped index 1 in the
     * constructor.
     */
    public final ScrollView contentScroll;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.layouts[0] = new String[] {"progress_view"};
        sIncludes.indexes[0] = new int[] {4};
        sIncludes.layoutIds[0] = new int[] {R.layout.progress_view};

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_label, 5);
    }

    public RestoreLayoutBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root));
    }

    /**
     * Index 0 is the root, 1 the scroll view, 2 finish, 3 restore, 4 the included progress view
     * and 5 the label, which is looked up but not bound.
     */
    private RestoreLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (Button) bindings[2],
                (ProgressViewBinding) bindings[4],
                (Button) bindings[3]);

        finishButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        contentScroll = (ScrollView) bindings[1];
        contentScroll.setTag(null);

        if (progressInclude != null) {
            // Links the included binding so its rebind requests run through this binding's pass.
            setContainedBinding(progressInclude);
        }

        restoreButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the layout's views and the included progress binding by index.
    private static Object[] mapBindings(androidx.databinding.DataBindingComponent component, View root) {
        return ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Flags are taken and zeroed under the lock, so a change arriving mid-pass sets bits for
        // the next pass.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each bit of dirty marks an observed value whose bound views need refreshing.
        ProgressNotification state = null;

        boolean oneTask = false;
        boolean guide = false;
        boolean loadedFlag = false;
        boolean startedFlag = false;
        boolean notStarted = false;

        int buttonsVis = View.VISIBLE;

        MutableLiveData<RecoveryPage> guideData = null;
        MutableLiveData<LoadState> loadedData = null;
        MutableLiveData<BackupState> startedData = null;
        BackupState started = null;

        RecoveryViewModel vm = viewModel;

        if ((dirty & 0x7DL) != 0L) {

            if ((dirty & 0x61L) != 0L) {
                if (vm != null) state = vm.progress;
                updateRegistration(0, state);
            }

            // guideMode is also reread when restoreStatus (0x10) changes, because the scroll and
            // progress visibilities depend on both values.
            long guideDirty = dirty & 0x74L;
            if (guideDirty != 0L) {
                if (vm != null) guideData = vm.guideMode;
                updateLiveDataRegistration(2, guideData);

                RecoveryPage page = null;
                if (guideData != null) page = guideData.getValue();

                if (page != null) {
                    oneTask = page.equals(RecoveryPage.ONE_TASK);
                    guide = page.equals(RecoveryPage.GUIDE);
                }

                if (guideDirty != 0L) {
                    // These derived bits feed the 0x24100 check below: 0x20000 means not ONE_TASK,
                    // 0x100 means GUIDE and 0x4000 means LOADED.
                    dirty |= oneTask ? 0x40000L : 0x20000L;
                }
                if ((dirty & 0x74L) != 0L) {
                    dirty |= guide ? 0x100L : 0x80L;
                }
                if ((dirty & 0x64L) != 0L) {
                    dirty |= guide ? 0x1000L : 0x800L;
                }

                // Finish and restore are shown only on the GUIDE page; a null page counts as not
                // GUIDE.
                if ((dirty & 0x64L) != 0L && !guide) {
                    buttonsVis = View.GONE;
                }
            }

            // status is also reread on restoreStatus changes, because enableRestore combines the
            // two.
            long loadedDirty = dirty & 0x78L;
            if (loadedDirty != 0L) {
                if (vm != null) loadedData = vm.status;
                updateLiveDataRegistration(3, loadedData);

                LoadState st = null;
                if (loadedData != null) st = loadedData.getValue();

                // A null status leaves loadedFlag false, which keeps the restore button disabled.
                if (st != null) loadedFlag = st.equals(LoadState.LOADED);

                if (loadedDirty != 0L) {
                    dirty |= loadedFlag ? 0x4000L : 0x2000L;
                }
            }

            // On a vm swap, a full rebind or a restoreStatus change, restoreStatus is always read
            // here, because the finish button needs notStarted whatever the page or status.
            if ((dirty & 0x70L) != 0L) {
                if (vm != null) startedData = vm.restoreStatus;
                updateLiveDataRegistration(4, startedData);

                if (startedData != null) started = startedData.getValue();

                if (started != null) startedFlag = started.equals(BackupState.STARTED);

                notStarted = !startedFlag;
            }
        }

        // Otherwise restoreStatus is read only where it changes the result. Example: guideMode
        // alone changes (0x4) to ONE_TASK, so no 0x100, 0x4000 or 0x20000 is set and the read is
        // skipped. The progress view still shows because oneTask is true.
        if ((dirty & 0x24100L) != 0L) {
            if (vm != null) startedData = vm.restoreStatus;
            updateLiveDataRegistration(4, startedData);

            // A null restoreStatus counts as not STARTED.
            if (startedData != null) started = startedData.getValue();

            if (started != null) startedFlag = started.equals(BackupState.STARTED);

            // Outside GUIDE and LOADED notStarted is not needed, because showContent and
            // enableRestore are then false anyway.
            if ((dirty & 0x4100L) != 0L) {
                notStarted = !startedFlag;
            }
        }

        int contentVis = View.VISIBLE;
        int progressVis = View.VISIBLE;
        long layoutDirty = dirty & 0x74L;
        if (layoutDirty != 0L) {
            // On the GUIDE page with restoreStatus STARTED, the scroll view hides and the progress
            // view shows; a null vm hides both.
            boolean showContent = guide && notStarted;
            boolean showProgress = oneTask || startedFlag;
            if (layoutDirty != 0L) {
                dirty |= showContent ? 0x400L : 0x200L;
            }
            if ((dirty & 0x74L) != 0L) {
                dirty |= showProgress ? 0x10000L : 0x8000L;
            }
            contentVis = showContent ? View.VISIBLE : View.GONE;
            progressVis = showProgress ? View.VISIBLE : View.GONE;
        }

        long enableDirty = dirty & 0x78L;
        // Example: status alone changes (0x8) to LOADED, and 0x4000 triggers the restoreStatus
        // read, so the button is enabled unless a restore has STARTED. If status is not LOADED,
        // the read is skipped and the button is disabled.
        boolean enableRestore = enableDirty != 0L && loadedFlag && notStarted;

        if ((dirty & 0x70L) != 0L) {
            // Unlike restore, finish is enabled from restoreStatus alone, even before status is
            // LOADED.
            finishButton.setEnabled(notStarted);
        }

        if ((dirty & 0x64L) != 0L) {
            finishButton.setVisibility(buttonsVis);
            restoreButton.setVisibility(buttonsVis);
        }

        if ((dirty & 0x74L) != 0L) {
            contentScroll.setVisibility(contentVis);
            progressInclude.getRoot().setVisibility(progressVis);
        }

        if ((dirty & 0x61L) != 0L) {
            // Passing null, as happens with a null vm, resets the included texts to "0" and clears
            // its label.
            progressInclude.setState(state);
        }

        if (enableDirty != 0L) {
            restoreButton.setEnabled(enableRestore);
        }

        // Runs the included binding's pending work inside this pass, after setState has marked it
        // dirty.
        executeBindingsOn(progressInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return progressInclude.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x40 is in every mask, so the next pass rereads every
            // value.
            mDirtyFlags = 0x40L;
        }
        progressInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only fieldId 0 marks the progress bit. The object's other field changes are left
                // to the included binding, which observes the same object.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // The handler names do not follow the values: as registered in executeBindings, id 2
            // is guideMode, id 3 is status and id 4 is restoreStatus.
            case 1: return onChangeProgressState(fieldId);
            case 2: return onChangeLabelState(fieldId);
            case 3: return onChangeLoadedState(fieldId);
            case 4: return onChangeStartedState(fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(RecoveryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setViewModel((RecoveryViewModel) variable);
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadedState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStartedState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabelState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
