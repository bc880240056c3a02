/*
 * Runs once the scroll view knows its height. It pads the text and marks the padding as done, then
 * makes the text visible. A scroll that was waiting is started, and the duration is reported last,
 * after the padding has changed the scroll range.
 */
package autoscroll;

import android.view.View;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

/**
 * Pads the text above and below by the scroll view's height, so the text can start below the
 * bottom edge and scroll out past the top; then shows the text and runs a deferred scroll.
 */
public final class ApplyPaddingRunnable implements Runnable {
    public final AutoScrollView scrollView;
    public final int height;

    public ApplyPaddingRunnable(AutoScrollView scrollView, int height) {
        this.scrollView = scrollView;
        this.height = height;
    }

    @Override
    public final void run() {
        AutoScrollView view = scrollView;
        TextView textView = view.textView;
        // Example: height 800 pads 800 px top and bottom while the left and right padding are
        // kept.
        textView.setPadding(textView.getPaddingLeft(), height, textView.getPaddingRight(), height);
        // The flag is set before scheduleScroll runs, so a scroll scheduled now sees the padding
        // as applied.
        view.paddingApplied = true;
        textView.setVisibility(View.VISIBLE);
        // A scroll requested before the padding existed is started here, once; the flag is cleared
        // first.
        if (view.pendingApply) {
            view.pendingApply = false;
            view.scheduleScroll();
        }
        view.notifyDurationChanged();
    }
}
