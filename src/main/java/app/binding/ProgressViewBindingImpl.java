/*
 * Shows a ProgressNotification in the progress layout's bar and three texts. setState registers an
 * observer on the object, and onFieldChange turns each watched field change into a dirty bit.
 * executeBindings refreshes only the views tied to the set bits: 0x1 the whole object, 0x2
 * (fieldId 3) the label from currentName, 0x4 (fieldId 4) total, 0x8 (fieldId 1) current, and 0x10
 * everything. A containing binding supplies the object and runs this pass inside its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravovel.elegantteleprompter.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.progress.ProgressNotification;

public final class ProgressViewBindingImpl extends ProgressViewBinding {

    /**
     * The slash view is found by id at index 5, which is why six views are mapped, but it is not
     * kept in a field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.bravovel.elegantteleprompter.R.id.slash, 5);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ProgressViewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root));
    }

    /**
     * Index 0 is the root, 1 the label, 2 the bar, 3 the progress text and 4 the total text.
     */
    private ProgressViewBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (ProgressBar) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        progressText.setTag(null);
        labelText.setTag(null);
        totalText.setTag(null);

        root.setTag(com.bravovel.elegantteleprompter.R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] mapBindings(androidx.databinding.DataBindingComponent component, View root) {
        return ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProgressNotification state = this.state;

        int total = 0;
        int progress = 0;
        String label = null;

        String totalStr = null;
        String progressStr = null;

        // Each mask pairs a view's field bit with 0x1 and 0x10. For example, a fieldId 4 change
        // sets only 0x4, so only 0x15 matches and just the bar's max and the total text update.
        if ((dirty & 0x1FL) != 0L) {

            if ((dirty & 0x13L) != 0L && state != null) {
                label = state.currentName;
            }

            if ((dirty & 0x15L) != 0L) {
                // A null state yields 0, shown as the text "0" and as a bar max of 0.
                if (state != null) total = state.total;
                totalStr = String.valueOf(total);
            }

            if ((dirty & 0x19L) != 0L) {
                if (state != null) progress = state.current;
                progressStr = String.valueOf(progress);
            }
        }

        if ((dirty & 0x15L) != 0L) {
            // Max is set before progress so that a new value is not clamped to the old max: with
            // an old max of 10 and a state of 30 out of 50, setting progress first would leave 10.
            progressBar.setMax(total);
            TextViewBindingAdapter.setText(totalText, totalStr);
        }

        if ((dirty & 0x19L) != 0L) {
            progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(progressText, progressStr);
        }

        if ((dirty & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(labelText, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so 0x10 alone drives the next pass and every mask
            // matches.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        ProgressNotification s = (ProgressNotification) object;

        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) { mDirtyFlags |= 0x4L; }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) { mDirtyFlags |= 0x8L; }
            return true;
        }

        return false;
    }

    @Override
    public final void setState(ProgressNotification state) {
        // Registers the observer before storing the object. Bit 0x1 makes every view refresh from
        // the new object, and 2 is the variable id setVariable accepts.
        updateRegistration(0, state);
        this.state = state;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setState((ProgressNotification) variable);
            return true;
        }
        return false;
    }
}
