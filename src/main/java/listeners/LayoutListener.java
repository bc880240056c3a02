/*
 * Holds the AutoScrollView strongly and calls notifyDurationChanged on it each time it runs, so
 * the same instance can be posted again after later height changes.
 */
package listeners;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

/**
 * Posted after the text child of an AutoScrollView changed height: reports the new duration.
 */
public final class LayoutListener implements Runnable {
    public final AutoScrollView scrollView;

    public LayoutListener(AutoScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.notifyDurationChanged();
    }
}
