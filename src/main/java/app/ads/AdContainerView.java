/*
 * Sizes and places a single ad view. onMeasure takes the size of child 0 when it exists and is not
 * GONE; otherwise it uses the f_2 from getAdSize, converted with the view's context. It then
 * raises the result to the suggested minimum and resolves it against the parent's specs. onLayout
 * centres that same child.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.v20;

import n4.c_2;
import n4.f_2;

/**
 * A view group that centres its first child and, when that child is missing or gone, sizes itself
 * from the ad size.
 */
public final class AdContainerView extends ViewGroup {

  // The ad accessors are not implemented here and always throw.
  public void setAdListener(c_2 adListener) {
      throw null;
  }

  public c_2 getAdListener() {
      throw null;
  }

  public void setAdSize(f_2 adSize) {
      throw null;
  }

  public f_2 getAdSize() {
      throw null;
  }

  public void setAdUnitId(String adUnitId) {
      throw null;
  }

  public String getAdUnitId() {
      throw null;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredWidth = 0;
    int measuredHeight = 0;

    // Only index 0 is measured or laid out, so any later children get neither.
    final View child = getChildAt(0);
    if (child != null && child.getVisibility() != GONE) {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      measuredWidth = child.getMeasuredWidth();
      measuredHeight = child.getMeasuredHeight();
    } else {
      f_2 adSize;
      try {
        adSize = getAdSize();
      } catch (NullPointerException e) {
        adSize = null;
        v20.g(6);
      }
      if (adSize != null) {
        Context context = getContext();
        measuredWidth = adSize.b(context);
        measuredHeight = adSize.a(context);
      }
    }

    measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
    measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());

    setMeasuredDimension(
        resolveSize(measuredWidth, widthMeasureSpec),
        resolveSize(measuredHeight, heightMeasureSpec));
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    final int width = r - l;
    final int height = b - t;

    final View child = getChildAt(0);
    if (child != null && child.getVisibility() != GONE) {
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();
      // Integer division drops the odd pixel (width 101, child 50 gives left 25); a wider child
      // gets a negative offset (300 and 320 give -10) and overhangs both sides equally.
      int childLeft = (width - childWidth) / 2;
      int childTop = (height - childHeight) / 2;
      child.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
    }
  }

  protected AdContainerView() {
    super(null);
  }
}
