/*
 * Holds the views and the RecoveryViewModel variable that BackupLayoutBinding fills from its
 * mapped views. BackupLayoutBinding also implements setViewModel, which stores the model and
 * schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.bravovel.elegantteleprompter.recovery.ui.RecoveryViewModel;

public abstract class BackupControlsBinding extends ViewDataBinding {
    public final Button backupButton;

    public final Button nextButton;

    public final ProgressViewBinding progressInclude;

    public final ScrollView contentScroll;

    public RecoveryViewModel viewModel;

    public BackupControlsBinding(Object _bindingComponent, View _root,
            Button backupButton, Button nextButton, ProgressViewBinding progressInclude,
            ScrollView contentScroll) {
        // The 5 is the number of local observer slots, and subclasses register observed values
        // under ids 0 to 4.
        super(_bindingComponent, _root, 5);
        this.backupButton = backupButton;
        this.nextButton = nextButton;
        this.progressInclude = progressInclude;
        this.contentScroll = contentScroll;
    }

    public abstract void setViewModel(RecoveryViewModel viewModel);
}
