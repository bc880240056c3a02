package com.bravovel.elegantteleprompter.preview_script.auto_scroll_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import autoscroll.ApplyPaddingRunnable;
import autoscroll.ChildLayoutChangeListener;
import autoscroll.DurationChangeRunnable;
import autoscroll.SizeChangeRunnable;

import com.bravovel.elegantteleprompter.R;

import listeners.LayoutListener;

import app.packages.MathUtils;

/**
 * A {@link ScrollView} that automatically scrolls its child vertically at
 * a velocity determined by <i>speed level</i>.
 * <p>
 * Scroll distances are measured in pixels and times in milliseconds.
 */
public class AutoScrollView extends ScrollView {
  /**
   * Static, so every instance shares it, and each constructor overwrites it from the same
   * resource.
   */
  public static int segmentCount;
  public final Handler handler;
  public final float density;
  public final LayoutListener layoutListener = new LayoutListener(this);
  public TextView textView;
  public DurationChangeListener durationChangeListener;
  public float pixelsPerMs, pendingScroll;
  public long lastTickTime;
  public boolean applyVerticalPadding, paddingApplied, pendingApply, stopped = true,
    wasStopped = true, touchReady = true;
  /**
   * A scrollSpotOffset of -1 means there is no spot to restore, and scheduleScroll then only
   * restarts ticking.
   */
  public int scrollSpotOffset = -1, scrollSpotTopSpace = -1, speedLevel;

  // Listeners
  public EndOfTextListener endOfTextListener;
  public SizeChangeListener sizeChangeListener;

  public AutoScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources res = context.getResources();

    handler = new Handler(Looper.getMainLooper());
    density = res.getDisplayMetrics().density;
    segmentCount = res.getInteger(R.integer.scroll_progress_segments);
  }

  /**
   * Restores the saved scroll spot and restarts ticking once the view is laid out. While padding
   * is still pending, it only sets pendingApply.
   */
  public final void scheduleScroll() {
    // If applying vertical padding and not applied yet
    if (applyVerticalPadding && !paddingApplied) {

      // Defer scrolling until the vertical padding is applied
      pendingApply = true;
    } else {
      // Attempt scrolling
      post(() -> {
        // Restore scroll position
        if (scrollSpotOffset > -1) {
          Layout layout = textView.getLayout();
          int paddingTop = textView.getPaddingTop();

          // Offset 0 means the spot lies in the top padding, so it is measured from the text top
          // rather than from a line.
          if (scrollSpotOffset == 0) {
            // Where the text starts inside the padded text view. For example, padding top 800 and
            // layout top padding 10 give 790.
            int paddingTopBelowTop = -layout.getTopPadding() + paddingTop;
            scrollTo(0, paddingTopBelowTop - scrollSpotTopSpace);
          } else {
            int line = layout.getLineForOffset(scrollSpotOffset);
            int lineTop = layout.getLineTop(line) + paddingTop;
            scrollTo(0, lineTop - scrollSpotTopSpace);
          }
        }

        if (!stopped) {
          handler.post(new AutoScrollRunnable(this));
        }
      });
    }
  }

  public final void notifyDurationChanged() {
    // Return early if vertical padding isn't applied yet
    if (applyVerticalPadding && !paddingApplied) return;

    if (durationChangeListener != null) {
      long duration = getDuration();
      if (duration > 0) post(new DurationChangeRunnable(this, duration));
    }
  }

  /**
   * Store the scroll spot as the first character on the first line
   * not dominated by the ScrollView's padding top.
   */
  public final void updateScrollSpot() {
    int scrollY = getScrollY();
    Layout layout = textView.getLayout();
    if (layout == null) return;

    int paddingTop = textView.getPaddingTop();
    int paddingTopBelowTop = -layout.getTopPadding() + paddingTop;

    // If the ScrollView is scrolled above the text top (dominated by padding top)
    if (scrollY <= paddingTopBelowTop) {
      scrollSpotOffset = 0;
      scrollSpotTopSpace = paddingTopBelowTop - scrollY;
    } else {
      // Offset the view scroll position to avoid choosing the previous line by mistake
      int line = layout.getLineForVertical(scrollY - paddingTop - 1) + 1; // First real line

      scrollSpotOffset = layout.getLineStart(line);
      scrollSpotTopSpace = layout.getLineTop(line) + paddingTop - scrollY;
    }
  }

  public final int setSpeedLevel(int level) {
    speedLevel = MathUtils.clamp(level, 1, 100);
    // Speed is linear in level: (3 * level + 1) dp per second. Level 10 at density 2 gives 31 * 2
    // / 1000 = 0.062 px/ms, about 62 px/s. Level 1 is 4 dp/s and level 100 is 301 dp/s.
    pixelsPerMs = (speedLevel * 3 + 1) * density / 1000;

    // Duration depends on pixelsPerMs, so the listener must hear about every speed change.
    notifyDurationChanged();
    return speedLevel;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopped = true;
    // Drops every pending tick and posted runnable. Setting stopped first keeps an in-flight tick
    // from reposting.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // The first child must be a TextView; any other view fails this cast.
    textView = (TextView) getChildAt(0);

    // Add the layout listener of the child
    getChildAt(0).addOnLayoutChangeListener(new ChildLayoutChangeListener(this, layoutListener));
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    // Expects the state built by onSaveInstanceState; any other Parcelable fails this cast.
    autoscroll.SavedState savedState = (autoscroll.SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    scrollSpotOffset = savedState.scrollSpotOffset;
    scrollSpotTopSpace = savedState.scrollSpotTopSpace;
    scheduleScroll();
  }

  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();

    // Update the current scroll spot before saving it
    updateScrollSpot();

    return new autoscroll.SavedState(superState, scrollSpotOffset, scrollSpotTopSpace);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Padding counts as applied only while the text view's top padding equals this view's height,
    // so any height change makes it stale.
    if (textView.getPaddingTop() != h) paddingApplied = false;
    super.onSizeChanged(w, h, oldw, oldh);

    // If applying vertical padding but it's not applied yet
    if (applyVerticalPadding && !paddingApplied) {
      // Post the padding update
      post(new ApplyPaddingRunnable(this, h));
    }

    if (sizeChangeListener != null) {
      // Inform the listener of size change
      post(new SizeChangeRunnable(this, w, h));
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    // The first MOVE of a gesture pauses scrolling and remembers whether it was running.
    // touchReady keeps later MOVEs from overwriting wasStopped with true.
    if (touchReady && ev.getAction() == MotionEvent.ACTION_MOVE) {
      touchReady = false;
      wasStopped = stopped;
      stopped = true;
    } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
      // A cancelled drag ends like a lifted finger. Resumes only after a drag of this gesture
      // (touchReady is false), if scrolling ran before it and is still paused, so a later tap
      // doesn't restart what the user stopped. lastTickTime is reset so the time spent dragging
      // doesn't turn into a jump.
      if (!touchReady && !wasStopped && stopped) {
        stopped = false;
        lastTickTime = System.currentTimeMillis();
        handler.post(new AutoScrollRunnable(this));
      }

      touchReady = true;
    }

    return super.onTouchEvent(ev);
  }

  /**
   * Sets whether to apply vertical padding equal to the scroll view height.
   * <p>
   * While the padding isn't applied yet, the text view is kept invisible.
   */
  public void setApplyVerticalPadding(boolean applyVerticalPadding) {
    this.applyVerticalPadding = applyVerticalPadding;
    if (applyVerticalPadding && !paddingApplied) textView.setVisibility(INVISIBLE);
  }

  /**
   * Returns the current time of the scrolling text view, in milliseconds.
   */
  public long getCurrentTime() {
    // Assumes setSpeedLevel has run; pixelsPerMs is 0 until then.
    return Math.round(getScrollY() / (double) pixelsPerMs);
  }

  /**
   * Returns the duration of this scrolling text view, in milliseconds.
   */
  public long getDuration() {
    // Scrollable range divided by speed. For example, a 5000px child in a 1000px view at 0.062
    // px/ms gives 4000 / 0.062 = 64516 ms.
    return Math.round((getChildAt(0).getHeight() - getHeight()) / (double) pixelsPerMs);
  }

  /**
   * Returns the current progress of scrolled text, scaled to {@code segmentCount}.
   */
  public int getProgress() {
    // Runs from 0 at the top to segmentCount at the end. For example, 100 segments with scrollY
    // 2000 over a 4000px range gives 50.
    return Math.round((float) segmentCount * getScrollY() / (textView.getHeight() - getHeight()));
  }

  /**
   * If the scroll spot is at the start of the range (i.e. top of the view), its offset
   * is {@code 0}. If it's a character index, it starts from {@code 0}.
   */
  public int getScrollSpotOffset() {
    return scrollSpotOffset;
  }

  public int getScrollSpotTopSpace() {
    return scrollSpotTopSpace;
  }

  /**
   * Returns speed level, an integer in the range [1, 100].
   */
  public int getSpeedLevel() {
    return speedLevel;
  }

  /**
   * Sets a listener that is run when the text is scrolled to the end.
   *
   * @param listener The listener to be run.
   */
  public void setEndOfTextListener(EndOfTextListener listener) {
    this.endOfTextListener = listener;
  }

  /**
   * Sets a {@link DurationChangeListener}.
   */
  public void setOnDurationChangeListener(DurationChangeListener listener) {
    this.durationChangeListener = listener;
  }

  /**
   * Sets a {@link SizeChangeListener}.
   */
  public void setOnSizeChangeListener(SizeChangeListener listener) {
    sizeChangeListener = listener;
  }

  /**
   * @param offset Scroll spot character offset.
   */
  public void setScrollSpotOffset(int offset) {
    scrollSpotOffset = offset;
  }

  /**
   * @param space Scroll spot space from top.
   */
  public void setScrollSpotTopSpace(int space) {
    scrollSpotTopSpace = space;
  }

  /*
   * Listener interfaces.
   */

  /**
   * Listens to the size change of an {@link AutoScrollView}.
   */
  public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
  }

  /**
   * Listens to the end of text in an {@link AutoScrollView}.
   */
  public interface EndOfTextListener {
    void onEndOfText();
  }

  /**
   * Listens to scroll changes of an {@link AutoScrollView}.
   */
  public interface ScrollListener {
  }

  /**
   * Listens to the duration change of an {@link AutoScrollView}.
   */
  public interface DurationChangeListener {
    void onDurationChanged(long duration);
  }
}
