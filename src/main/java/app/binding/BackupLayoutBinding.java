/*
 * Keeps the backup screen's two buttons, scroll view and included progress view in step with a
 * RecoveryViewModel. setViewModel and the observers registered during executeBindings set bits in
 * mDirtyFlags, and requestRebind schedules a pass. Each pass takes and clears those bits, reads
 * only the model values they require, and applies visibility and enabled state. The progress
 * object is handed to the included ProgressViewBinding, whose own bindings run at the end of the
 * same pass. The constructor maps the views once and calls invalidateAll, so the first pass binds
 * everything.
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
 * Binds the backup screen to a RecoveryViewModel. Dirty bits: 0x1 progress, 0x2 backupStatus, 0x8
 * guideMode, 0x10 status, 0x20 view model, 0x40 full rebind. Higher bits only record derived
 * choices within one pass of d().
 */
public final class BackupLayoutBinding extends BackupControlsBinding {

    /**
     * Six bound slots, with the included progress_view layout filling index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * backup_label is found by its id and lands at index 5.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.layouts[0] = new String[] {"progress_view"};
        sIncludes.indexes[0] = new int[] {4};
        sIncludes.layoutIds[0] = new int[] {com.bravovel.elegantteleprompter.R.layout.progress_view};

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravovel.elegantteleprompter.R.id.backup_label, 5);
    }

    public BackupLayoutBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root));
    }

    /**
     * Index 0 is the root, 1 the scroll view, 2 next, 3 backup, 4 the included progress view and
     * 5 the label, which is looked up but not bound.
     */
    private BackupLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (Button) bindings[3], (Button) bindings[2],
                (ProgressViewBinding) bindings[4], (ScrollView) bindings[1]);

        // Clears the tags that mapBindings used to find the bound views.
        backupButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nextButton.setTag(null);

        if (progressInclude != null) {
            // Links the included binding to this one, so its rebind requests are handled by this
            // binding's pass.
            setContainedBinding(progressInclude);
        }

        contentScroll.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.bravovel.elegantteleprompter.R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the layout's views and the included progress binding by index.
    private static Object[] mapBindings(androidx.databinding.DataBindingComponent component, View root) {
        return ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each bit of dirty marks an observed value whose bound views need refreshing.
        ProgressNotification state = null;
        boolean startedFlag = false;
        boolean notStarted = false;
        boolean loadedFlag = false;
        boolean oneTask = false;
        boolean guide = false;
        int buttonsVis = View.VISIBLE;

        MutableLiveData<BackupState> startedData = null;
        MutableLiveData<LoadState> loadedData = null;
        MutableLiveData<RecoveryPage> guideData = null;

        RecoveryViewModel vm = viewModel;

        if ((dirty & 0x7BL) != 0L) {
            if ((dirty & 0x61L) != 0L) {
                if (vm != null) state = vm.progress;
                updateRegistration(0, state);
            }

            // guideMode is also reread when backupStatus (0x2) changes, because the scroll and
            // progress visibilities combine both values.
            long guideDirty = dirty & 0x6AL;
            if (guideDirty != 0L) {
                if (vm != null) guideData = vm.guideMode;
                updateLiveDataRegistration(3, guideData);
                RecoveryPage page = (guideData != null) ? guideData.getValue() : null;

                if (page != null) {
                    oneTask = page.equals(RecoveryPage.ONE_TASK);
                    guide = page.equals(RecoveryPage.GUIDE);
                }

                if (guideDirty != 0L) {
                    // These derived bits decide below whether backupStatus must be read: 0x20000
                    // means not ONE_TASK, 0x4000 means GUIDE and 0x1000 means LOADED.
                    dirty |= oneTask ? 0x40000L : 0x20000L;
                }
                if ((dirty & 0x68L) != 0L) {
                    dirty |= guide ? 0x400L : 0x200L;
                }
                if ((dirty & 0x6AL) != 0L) {
                    dirty |= guide ? 0x4000L : 0x2000L;
                }

                // Backup and next are shown only on the GUIDE page; a null page counts as not
                // GUIDE.
                if ((dirty & 0x68L) != 0L && !guide) {
                    buttonsVis = View.GONE;
                }
            }

            // status is also reread when backupStatus changes, because the backup button's enabled
            // state combines the two.
            long loadedDirty = dirty & 0x72L;
            if (loadedDirty != 0L) {
                if (vm != null) loadedData = vm.status;
                updateLiveDataRegistration(4, loadedData);
                LoadState st = (loadedData != null) ? loadedData.getValue() : null;
                if (st != null) loadedFlag = st.equals(LoadState.LOADED);
                if (loadedDirty != 0L) {
                    dirty |= loadedFlag ? 0x1000L : 0x800L;
                }
            }
        }

        // backupStatus is read only when it can change the outcome. On a ONE_TASK page that is
        // neither GUIDE nor LOADED, none of the three bits is set, so the read is skipped and
        // startedFlag stays false. The progress view shows anyway and the button stays disabled.
        if ((dirty & 0x25000L) != 0L) {
            if (vm != null) startedData = vm.backupStatus;
            updateLiveDataRegistration(1, startedData);
            BackupState bs = (startedData != null) ? startedData.getValue() : null;
            // A null backupStatus counts as not STARTED.
            if (bs != null) startedFlag = bs.equals(BackupState.STARTED);

            if ((dirty & 0x5000L) != 0L) {
                // Example: on the GUIDE page with backupStatus STARTED, notStarted is false, so
                // the scroll view hides and the progress view shows.
                notStarted = !startedFlag;
            }
        }

        // The button is enabled only when status is LOADED and backupStatus is not STARTED; a null
        // vm reads no values and so disables it.
        boolean enable = (dirty & 0x72L) != 0L && loadedFlag && notStarted;

        int scrollVis = View.VISIBLE;
        int progressVis = View.VISIBLE;
        long layoutDirty = dirty & 0x6AL;
        if (layoutDirty != 0L) {
            // A null vm leaves guide, oneTask and startedFlag false, so both the scroll view and
            // the progress view become GONE.
            boolean showScroll = guide && notStarted;
            boolean showProgress = oneTask || startedFlag;
            if (layoutDirty != 0L) {
                dirty |= showScroll ? 0x100L : 0x80L;
            }
            if ((dirty & 0x6AL) != 0L) {
                dirty |= showProgress ? 0x10000L : 0x8000L;
            }
            scrollVis = showScroll ? View.VISIBLE : View.GONE;
            progressVis = showProgress ? View.VISIBLE : View.GONE;
        }

        if ((dirty & 0x72L) != 0L) {
            backupButton.setEnabled(enable);
        }

        if ((dirty & 0x68L) != 0L) {
            backupButton.setVisibility(buttonsVis);
            nextButton.setVisibility(buttonsVis);
        }

        if ((dirty & 0x6AL) != 0L) {
            progressInclude.getRoot().setVisibility(progressVis);
            contentScroll.setVisibility(scrollVis);
        }

        if ((dirty & 0x61L) != 0L) {
            // Passing null, as happens with a null vm, resets the included texts to "0" and clears
            // its label.
            progressInclude.setState(state);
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
                // Only fieldId 0 marks the progress bit. Other field changes on the progress
                // object are left to the included binding, which observes the same object.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // The handler names do not match the values: as registered in executeBindings, id 1 is
            // backupStatus, id 3 is guideMode and id 4 is status.
            case 1: return onChangeStartedState(fieldId);
            case 2: return onChangeProgressState(fieldId);
            case 3: return onChangeLoadedState(fieldId);
            case 4: return onChangeLabelState(fieldId);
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
        // 5 is the same variable id that setVariable accepts for the view model.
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
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabelState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStartedState(int fieldId) {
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
}
