/*
 * One tick of auto scrolling, reposted on the AutoScrollView's handler until scrolling stops or
 * the text ends. It reads and writes the view's public stopped, lastTickTime, pixelsPerMs and
 * pendingScroll fields. The distance comes from the elapsed time times the speed, and any
 * fractional pixels are carried over to the next tick.
 */
package com.bravovel.elegantteleprompter.preview_script.auto_scroll_view;

public final class AutoScrollRunnable implements Runnable {
  public final AutoScrollView scrollView;

  public AutoScrollRunnable(AutoScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public final void run() {
    AutoScrollView scrollView = this.scrollView;

    if (scrollView.canScrollVertically(1)) {
      // When stopped, the tick returns without reposting, so the loop ends until a new runnable is
      // posted.
      if (!scrollView.stopped) {
        long currentTime = System.currentTimeMillis();

        float timeDelta = currentTime - scrollView.lastTickTime;
        // Example: 16 ms elapsed at 0.05 px/ms gives 0.8 px.
        float scrollDistance = timeDelta * scrollView.pixelsPerMs;

        // Accumulate scroll pixel amounts
        scrollDistance += scrollView.pendingScroll;
        scrollView.pendingScroll = scrollDistance;

        scrollView.lastTickTime = currentTime;

        // Amounts below half a pixel would round to 0, so they stay in pendingScroll and build up
        // across ticks.
        if (scrollDistance >= 0.5) {
          int distance = Math.round(scrollDistance);
          scrollView.scrollBy(0, distance);

          // Only the rounded amount is removed, keeping the remainder; for example, 0.8 scrolls 1
          // px and leaves -0.2, which shortens the next tick.
          scrollView.pendingScroll -= distance;
        }

        // Schedule the next tick
        scrollView.handler.post(this);
      }
    } else {
      // Without a listener, the tick simply ends without reposting and leaves stopped unchanged.
      if (scrollView.endOfTextListener != null) {
        // Stop scrolling
        scrollView.stopped = true;

        // Inform the listener
        scrollView.endOfTextListener.onEndOfText();
      }
    }
  }
}
