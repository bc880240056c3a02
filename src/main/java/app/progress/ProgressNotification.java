/*
 * Holds the run's counts and item name as public fields with no setters, so a bound view updates
 * only when the writer notifies after assigning.
 */
package app.progress;

import androidx.databinding.BaseObservable;

/**
 * Progress of a backup or restore run, shown by progress_view. Writers call notifyPropertyChanged
 * with the BR ids: 1 current, 3 currentName, 4 total.
 */
public final class ProgressNotification extends BaseObservable {
    public int total;
    public String currentName;
    public int current;
}
