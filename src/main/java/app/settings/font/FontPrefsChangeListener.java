/*
 * Applies font preference changes live to the activity's preview text view. The text size key, the
 * font family key and the bold or italic keys each restyle the view; changes to any other key are
 * ignored.
 */
package app.settings.font;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.settings.font.FontActivity;

import java.util.Objects;

import app.settings.Prefs;
import util.ResUtils;

public final class FontPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FontActivity activity;

    public FontPrefsChangeListener(final FontActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        if (Objects.equals(s, ResUtils.getString(R.string.pref_text_size_key))) {
            TextView textView = this.activity.textView;
            // COMPLEX_UNIT_PX means the stored size is already in pixels and gets no density
            // scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.PrefUtil.getTextSize());
        } else if (Objects.equals(s, ResUtils.getString(R.string.pref_font_family_key))) {
            TextView textView = this.activity.textView;
            // The family change rebuilds the typeface with the current style, so bold or italic
            // survive it.
            textView.setTypeface(Typeface.create(Prefs.PrefUtil.getFontFamily(), Prefs.PrefUtil.getFontStyle()));
        } else if (Objects.equals(s, ResUtils.getString(R.string.pref_bold_key))
                || Objects.equals(s, ResUtils.getString(R.string.pref_italic_key))) {
            if (Prefs.PrefUtil.getFontStyle() == Typeface.NORMAL) {
                TextView textView = this.activity.textView;
                // The two-argument setTypeface given NORMAL would keep the current, possibly bold,
                // typeface as it is, so a plain variant is derived from it first.
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
            } else {
                TextView textView = this.activity.textView;
                textView.setTypeface(textView.getTypeface(), Prefs.PrefUtil.getFontStyle());
            }
        }
    }
}
