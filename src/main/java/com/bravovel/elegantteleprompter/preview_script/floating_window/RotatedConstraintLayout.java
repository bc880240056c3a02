package com.bravovel.elegantteleprompter.preview_script.floating_window;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A layout that rotates with the overlay window.
 * <p>
 * When rotated, it is measured with swapped width and height specs and translated
 * so that it stays centered within its original bounds.
 */
public class RotatedConstraintLayout extends ConstraintLayout {
  public int angle;
  public boolean rotated, turned;

  public RotatedConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    if (rotated) {
      // Change layout in relation to the change in dimensions
      int width = getWidth(); // After layout changes

      // After swapped specs, width and height are swapped relative to the bounds. For example, 600
      // wide by 400 tall gives -200, so the layout shifts left 100 and down 100.
      float heightChange = getHeight() - width;

      setTranslationX(heightChange / 2);
      setTranslationY(-heightChange / 2);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Swapping the specs constrains width by the parent's height and height by its width.
    if (rotated) {
      super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public int getAngle() {
    return angle;
  }
}
