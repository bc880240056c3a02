/*
 * Delivers a duration, in ms, to whatever listener the scroll view holds when this runs.
 */
package autoscroll;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

/**
 * Hands a new duration (ms) to the scroll view's duration listener.
 */
public final class DurationChangeRunnable implements Runnable {
    public final AutoScrollView scrollView;
    public final long duration;

    public DurationChangeRunnable(AutoScrollView scrollView, long duration) {
        this.scrollView = scrollView;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so one set or cleared after posting is honoured; a
        // null listener drops the value.
        AutoScrollView.DurationChangeListener listener = scrollView.durationChangeListener;
        if (listener != null) listener.onDurationChanged(duration);
    }
}
