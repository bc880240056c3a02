/*
 * On every draw pass, recomputes the preview text view's side padding so the text spans the stored
 * width percentage, centred, with the remaining width split evenly between left and right.
 */
package app.settings.font;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.settings.font.FontActivity;

import app.settings.Prefs;
import util.ResUtils;

public final class FontActivityDrawListener implements ViewTreeObserver.OnDrawListener {
    public final FontActivity activity;

    public FontActivityDrawListener(final FontActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDraw() {
        // The width preference is stored as a percentage of the view width.
        float widthFraction = ((Number) Prefs.PrefUtil.getPref(R.string.pref_width_key,
                Float.parseFloat(ResUtils.getString(R.string.width_default_value)))).floatValue() / 100;
        // Top padding is reused for the bottom too, so a differing bottom padding gets replaced.
        int paddingTop = this.activity.textView.getPaddingTop();
        float unusedFraction = 1 - widthFraction;
        // Width 80 leaves 0.2 unused; on a 1000 px view that is 100 px per side, with the cast
        // dropping fractions.
        int horizontalPadding = (int) (unusedFraction * this.activity.textView.getWidth() / 2);
        TextView textView = this.activity.textView;
        textView.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingTop);
    }
}
