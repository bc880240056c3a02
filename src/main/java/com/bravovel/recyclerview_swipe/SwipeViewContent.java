/*
 * Draggable foreground of a swipe row. It intercepts a horizontal drag once the drag passes the
 * touch slop, follows the finger, and arms the left or right action when the drag reaches a fifth
 * of its width. Arming triggers haptic feedback and tints the matching icon with the accent
 * colour; moving back under the threshold restores the default tint. On release it reports an
 * armed swipe, animates back to zero and disarms. The listener must be the enclosing SwipeView,
 * because the code casts it to reach icons, colours and the list.
 */
package com.bravovel.recyclerview_swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.widget.ImageViewCompat;

public class SwipeViewContent extends FrameLayout {

    public int touchSlop;
    public SwipeListener swipeListener;
    public float downX;
    public int swipeThreshold;
    public boolean leftActive, rightActive;

    public SwipeViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used so the delta stays correct while this view's own
                // translation shifts its local coordinates.
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. A mostly vertical drag never passes this check,
                // so the list keeps scrolling.
                if (Math.abs(downX - ev.getRawX()) > touchSlop) {
                    ((SwipeView) swipeListener).recyclerView.setPreventInterceptingTouch(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 1080-pixel-wide row gives a threshold of 216 pixels; the cast truncates
        // any fraction.
        swipeThreshold = (int) (w * 0.2);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float deltaDown;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                deltaDown = event.getRawX() - downX;
                // A negative delta is a leftward drag. With a 216 threshold, a move to −230 arms
                // the left action once, and the active flags stop the haptic feedback from
                // repeating on every later move event.
                if (deltaDown <= -swipeThreshold) {
                    if (!leftActive) {
                        leftActive = true;
                        SwipeView view = (SwipeView) swipeListener;
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        ColorStateList stateList = ColorStateList.valueOf(view.accentColor);
                        ImageViewCompat.setImageTintList(view.leftIcon, stateList);
                    }
                } else if (deltaDown >= swipeThreshold) {
                    if (!rightActive) {
                        rightActive = true;
                        SwipeView view = (SwipeView) swipeListener;
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        ColorStateList stateList = ColorStateList.valueOf(view.accentColor);
                        ImageViewCompat.setImageTintList(view.rightIcon, stateList);
                    }
                } else {
                    // Dropping back inside the threshold disarms whichever side was armed and
                    // restores its default tint.
                    if (leftActive) {
                        leftActive = false;
                        SwipeView view = (SwipeView) swipeListener;
                        ColorStateList stateList = ColorStateList.valueOf(view.leftIconDefaultTint);
                        ImageViewCompat.setImageTintList(view.leftIcon, stateList);
                    } else if (rightActive) {
                        rightActive = false;
                        SwipeView view = (SwipeView) swipeListener;
                        ColorStateList stateList = ColorStateList.valueOf(view.rightIconDefaultTint);
                        ImageViewCompat.setImageTintList(view.rightIcon, stateList);
                    }
                }
                // The content follows the finger with no limit, uncovering the action layer on the
                // side it leaves.
                setTranslationX(deltaDown);
                break;
            // A cancel slides the row back just like a release, but never reports a swipe.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release past the threshold completes the armed swipe.
                if (action == MotionEvent.ACTION_UP && (leftActive || rightActive))
                    swipeListener.onSwiped(leftActive);
                // Interception goes back to the list at once. The tint reset waits for the return
                // animation to end, so the icon stays highlighted while the row slides back.
                animate()
                        .translationX(0)
                        .withEndAction(() -> {
                            SwipeView view = (SwipeView) swipeListener;
                            if (leftActive) {
                                leftActive = false;
                                ColorStateList stateList = ColorStateList.valueOf(view.leftIconDefaultTint);
                                ImageViewCompat.setImageTintList(view.leftIcon, stateList);
                            } else if (rightActive) {
                                rightActive = false;
                                ColorStateList stateList = ColorStateList.valueOf(view.rightIconDefaultTint);
                                ImageViewCompat.setImageTintList(view.rightIcon, stateList);
                            }
                        })
                        .start();
                ((SwipeView) swipeListener).recyclerView.setPreventInterceptingTouch(false);
                break;
        }
        return true;
    }

    public interface SwipeListener {
        void onSwiped(boolean left);
    }
}
