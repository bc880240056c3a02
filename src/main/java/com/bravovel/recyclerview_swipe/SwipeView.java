/*
 * Swipeable list row. It inflates left and right action icons and labels beneath a
 * SwipeViewContent that holds the caller's row layout. The content reports finished swipes through
 * the SwipeListener interface, and this view passes them on to an OnSwipedListener set by the
 * caller. SwipeViewContent reads this view's public fields directly (accent colour, icon default
 * tints, the parent SwipeRecyclerView), so those fields must be set before any touch arrives.
 */
package com.bravovel.recyclerview_swipe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TintableImageSourceView;

import com.bravovel.elegantteleprompter.R;

import styles.Styleables;

public class SwipeView extends FrameLayout implements SwipeViewContent.SwipeListener {

    public final int accentColor;
    /**
     * Default tints are read from the layout before any swipe changes them, and are restored when
     * an action is disarmed. The value is 0 when the icon has no tint list.
     */
    public int leftIconDefaultTint;
    public int rightIconDefaultTint;
    public ImageView leftIcon, rightIcon;
    public SwipeRecyclerView recyclerView;

    public OnSwipedListener onSwipedListener;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        accentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        setHapticFeedbackEnabled(true);

        View.inflate(getContext(), R.layout.swipe_view_layout, this);
        leftIcon = findViewById(R.id.swipe_left_icon);
        ColorStateList tint;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tint = ImageViewCompat.getImageTintList(leftIcon);
        } else {
            tint = leftIcon instanceof TintableImageSourceView ? ((TintableImageSourceView) leftIcon).getSupportImageTintList() : null;
        }
        leftIconDefaultTint = tint != null ? tint.getDefaultColor() : 0;

        rightIcon = findViewById(R.id.swipe_right_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tint = ImageViewCompat.getImageTintList(rightIcon);
        } else {
            tint = rightIcon instanceof TintableImageSourceView ? ((TintableImageSourceView) rightIcon).getSupportImageTintList() : null;
        }
        rightIconDefaultTint = tint != null ? tint.getDefaultColor() : 0;

        // Attributes are read by position in Styleables.swipeView: 0 is the content layout, 1 the
        // height, 2 the width, and 3 to 6 the icons and action texts read in setActions.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.swipeView, 0, 0);
        final int contentLayout = ta.getResourceId(0, 0);
        // Width defaults to match_parent and height to wrap_content when the attribute is absent.
        // The actions layout takes the same width so that it lines up under the content.
        final int contentWidth = ta.getLayoutDimension(2, LayoutParams.MATCH_PARENT);
        final int contentHeight = ta.getLayoutDimension(1, LayoutParams.WRAP_CONTENT);

        final ViewGroup actionsLayout = findViewById(R.id.swipe_actions_layout);
        actionsLayout.getLayoutParams().width = contentWidth;

        final SwipeViewContent content = findViewById(R.id.swipe_content_placeholder);
        content.getLayoutParams().width = contentWidth;
        content.getLayoutParams().height = contentHeight;

        // The caller's layout is inflated inside the content view, so it moves with the drag while
        // the action layer behind it stays in place.
        View.inflate(getContext(), contentLayout, content);

        content.setSwipeListener(this);
        setActions(ta);
        ta.recycle();
    }

    private void setActions(TypedArray ta) {
        final int leftIconId = 3;
        final int rightIconId = 5;
        final int leftActionId = 4;
        final int rightActionId = 6;
        leftIcon.setImageResource(ta.getResourceId(leftIconId, 0));
        rightIcon.setImageResource(ta.getResourceId(rightIconId, 0));
        ((TextView) findViewById(R.id.swipe_left_action)).setText(ta.getString(leftActionId));
        ((TextView) findViewById(R.id.swipe_right_action)).setText(ta.getString(rightActionId));
    }

    public void setOnSwipedListener(OnSwipedListener onSwipedListener) {
        this.onSwipedListener = onSwipedListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The direct parent must be a SwipeRecyclerView, because the content uses this reference
        // to pause list interception.
        recyclerView = (SwipeRecyclerView) getParent();
    }

    /** Hands a finished swipe on to the row's listener. */
    @Override
    public void onSwiped(boolean left) {
        if (onSwipedListener != null) onSwipedListener.onSwiped(left);
    }

    public interface OnSwipedListener {
        /** @param left whether the row was swiped to the left, else to the right */
        void onSwiped(boolean left);
    }
}
