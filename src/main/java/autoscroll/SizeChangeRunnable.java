/*
 * Delivers a width and height to whatever size listener the scroll view holds when this runs.
 */
package autoscroll;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

/**
 * Hands the scroll view's new size to its size listener.
 */
public final class SizeChangeRunnable implements Runnable {
    public final AutoScrollView scrollView;
    public final int width;
    public final int height;

    public SizeChangeRunnable(AutoScrollView scrollView, int width, int height) {
        this.scrollView = scrollView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // Read at run time, so a listener set or cleared after posting is honoured; a null
        // listener drops the size.
        AutoScrollView.SizeChangeListener listener = scrollView.sizeChangeListener;
        if (listener != null) listener.onSizeChanged(width, height);
    }
}
