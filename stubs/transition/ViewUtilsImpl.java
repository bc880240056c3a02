// Stand-in for androidx.transition's ViewUtilsBase (library copy, no behaviour).
package transition;

import android.view.View;

public class ViewUtilsImpl {
    /**
     * Throws NullPointerException here; the library returns the view's alpha.
     */
    public float getTransitionAlpha(View view) {
        throw null;
    }

    public void setTransitionAlpha(View view, float alpha) {
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    }
}
