/*
 * Shows a preview of sample text styled by the current color, size, line spacing, font and
 * alignment preferences. onCreate applies those preferences once through Prefs.PrefUtil and
 * registers a FontPrefsChangeListener on the shared preferences, which stays registered until
 * onDestroy. A draw listener is also attached to the text view. The static sampleText replaces the
 * built-in sample only when it is long enough.
 */
package com.bravovel.elegantteleprompter.settings.font;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.R;

import app.base.BaseActivity;
import app.base.BaseApp;
import app.settings.font.FontActivityDrawListener;
import app.settings.font.FontPrefsChangeListener;
import app.settings.Prefs;

public final class FontActivity extends BaseActivity {

    /**
     * This is shared by all instances and is empty until other code assigns it.
     */
    public static String sampleText = "";

    public SharedPreferences preferences;
    public FontPrefsChangeListener preferenceListener;

    public ScrollView scrollView;
    public TextView textView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        scrollView = findViewById(R.id.scrollView);
        textView = findViewById(R.id.textView);
        preferences = BaseApp.prefs;
        // For example, a 40-character sampleText shows R.string.sample_text, while a 100-character
        // one is shown itself as a SpannableString.
        textView.setText(sampleText.length() < 100 ? getString(R.string.sample_text) :
                new SpannableString(sampleText));
        preferenceListener = new FontPrefsChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // Color preferences come back as Object and are read through Number, so the defaults give
        // white text on a black background.
        textView.setTextColor(((Number) Prefs.PrefUtil.getPref(R.string.pref_text_color_key, Color.WHITE)).intValue());
        scrollView.setBackgroundColor(((Number) Prefs.PrefUtil.getPref(R.string.pref_background_color_key, Color.BLACK)).intValue());

        textView.getViewTreeObserver().addOnDrawListener(new FontActivityDrawListener(this));
        // The size is applied in raw pixels, not in scaled units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.PrefUtil.getTextSize());
        // Spacing is stored as a string with a default of 1.5, and a stored value that is not a
        // number makes parseFloat throw. Each line is the multiplier times its normal height plus
        // 1 pixel.
        textView.setLineSpacing(1f, Float.parseFloat((String) Prefs.PrefUtil.getPref(R.string.pref_line_spacing_key, "1.5")));
        textView.setTypeface(Typeface.create(Prefs.PrefUtil.getFontFamily(), Prefs.PrefUtil.getFontStyle()));
        textView.setGravity(((Boolean) Prefs.PrefUtil.getPref(R.string.pref_center_text_key, Boolean.FALSE)) ?
                Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the listener stops getting changes once
        // the activity is gone.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through the back dispatcher so it acts like back, and the call
            // still falls through to super.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
