/*
 * RecyclerView that can be told to stop intercepting touches, so a row can keep a horizontal drag.
 */
package com.bravovel.recyclerview_swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {

    public boolean preventInterceptingTouch;

    public void setPreventInterceptingTouch(boolean preventInterceptingTouch) {
        this.preventInterceptingTouch = preventInterceptingTouch;
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // SwipeViewContent sets this once a drag passes the touch slop and clears it on release or
        // cancel, so the list cannot take over the gesture for scrolling in the middle of a swipe.
        if (preventInterceptingTouch)
            return false;
        return super.onInterceptTouchEvent(e);
    }
}
