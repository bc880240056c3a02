/*
 * Holds the progress bar, three text views and the ProgressNotification variable of the progress
 * layout. ProgressViewBindingImpl fills these fields and implements setState, which the backup and
 * restore bindings call to pass their progress object down.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ProgressNotification;

public abstract class ProgressViewBinding extends ViewDataBinding {
    public ProgressNotification state;

    public final ProgressBar progressBar;

    public final TextView progressText;

    public final TextView labelText;

    public final TextView totalText;

    public ProgressViewBinding(Object _bindingComponent, View _root,
                               ProgressBar progressBar,
                               TextView progressText,
                               TextView labelText,
                               TextView totalText) {
        // One local observer slot, which setState uses to watch the ProgressNotification.
        super(_bindingComponent, _root, 1);
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.labelText = labelText;
        this.totalText = totalText;
    }

    public abstract void setState(ProgressNotification state);
}
