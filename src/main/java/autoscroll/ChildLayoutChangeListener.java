/*
 * Watches the text child's layout and asks for one fresh duration report when its height changes,
 * after the current layout pass.
 */
package autoscroll;

import android.view.View;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import listeners.LayoutListener;

/**
 * Watches the scroll view's text child; when its height changes, the duration is reported again
 * once the layout pass is over.
 */
public final class ChildLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AutoScrollView scrollView;
    public final LayoutListener layoutListener;

    public ChildLayoutChangeListener(AutoScrollView scrollView, LayoutListener layoutListener) {
        this.scrollView = scrollView;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a height change counts, so a move or width-only change makes no report.
        if (bottom - top == oldBottom - oldTop) return;
        // Removing before posting collapses several height changes in one pass into a single
        // queued run of layoutListener.
        scrollView.removeCallbacks(layoutListener);
        scrollView.post(layoutListener);
    }
}
