/*
 * Holds the finish and restore buttons, the included progress binding and the RecoveryViewModel
 * variable for RestoreLayoutBinding. RestoreLayoutBinding adds the scroll view itself and
 * implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

public abstract class RestoreControlsBinding extends ViewDataBinding {
    public final Button finishButton;

    public final ProgressViewBinding progressInclude;

    public final Button restoreButton;

    public RecoveryViewModel viewModel;

    public RestoreControlsBinding(Object _bindingComponent, View _root,
                                  Button finishButton,
                                  ProgressViewBinding progressInclude,
                                  Button restoreButton) {
        // Five local observer slots; RestoreLayoutBinding registers progress, guideMode, status
        // and restoreStatus under ids 0, 2, 3 and 4.
        super(_bindingComponent, _root, 5);
        this.finishButton = finishButton;
        this.progressInclude = progressInclude;
        this.restoreButton = restoreButton;
    }

    public abstract void setViewModel(RecoveryViewModel viewModel);
}
