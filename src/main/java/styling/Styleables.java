/*
 * Exposes the SortByItem styleable array so its two attributes can be read by index.
 */
package styling;

import com.bravovel.elegantteleprompter.R;

/**
 * The SortByItem attributes: 0 the label text, 1 showArrow.
 */
public final class Styleables {
    public static final int[] SORT_BY_ITEM = R.styleable.SortByItem;
}
