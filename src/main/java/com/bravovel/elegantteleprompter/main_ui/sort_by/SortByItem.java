/*
 * A clickable row that shows a sort label and an icon for the current sort choice. The constructor
 * reads the label text and the arrow option from XML attributes. updateIcon turns the public
 * selected, ascending and showArrow flags into the icon's image, rotation and visibility, so
 * callers set those flags first and then call updateIcon; setting the flags alone changes nothing
 * on screen.
 */
package com.bravovel.elegantteleprompter.main_ui.sort_by;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovel.elegantteleprompter.R;

import styling.Styleables;

/**
 * A selectable item for choosing a sort order.
 */
public class SortByItem extends ConstraintLayout {
  public ImageView icon;
  public int order;
  public boolean ascending, showArrow, selected;

  public SortByItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    View.inflate(getContext(), R.layout.sort_by_item, this);

    // Set a ripple drawable background
    TypedValue typedValue = new TypedValue();
    // Resolving the theme attribute with resolveRefs true gives a drawable resource id, so the row
    // gets the theme's standard touch feedback background.
    getContext().getTheme()
      .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
    setBackgroundResource(typedValue.resourceId);

    setClickable(true);
    setFocusable(true);

    icon = findViewById(R.id.sort_by_image);

    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.SORT_BY_ITEM);
      ((TextView) findViewById(R.id.sort_by_label)).setText(typedArray.getString(0));
      // The arrow is shown by default when the attribute is absent, but when attrs is null
      // showArrow keeps Java's default of false.
      showArrow = typedArray.getBoolean(1, true);
      // The TypedArray must be recycled once its values are read.
      typedArray.recycle();
    }
  }

  public final void updateIcon(boolean animated) {
    if (selected) {
      if (showArrow) {
        icon.setImageResource(R.drawable.ic_arrow_downward);

        // Rotation is absolute, so calling this again with the same direction does not spin the
        // arrow any further; 180 flips the downward arrow to point up for descending.
        int degrees = ascending ? 0 : 180;

        if (animated) {
          icon.animate().rotation(degrees).setDuration(300);
        } else {
          icon.setRotation(degrees);
        }
      } else {
        icon.setImageResource(R.drawable.ic_tick);
      }

      icon.setVisibility(VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so an unselected row reserves no space for the icon.
      icon.setVisibility(GONE);
    }
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }
}
