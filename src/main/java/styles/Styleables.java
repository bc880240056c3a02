/*
 * Exposes the SwipeView styleable array so that view code can read those attributes by index.
 */
package styles;

import com.bravovel.elegantteleprompter.R;

/**
 * The SwipeView attributes: 0 content layout, 1 height, 2 width, 3 left icon, 4 left text,
 * 5 right icon, 6 right text.
 */
public final class Styleables {
    public static final int[] swipeView = R.styleable.SwipeView;
}
