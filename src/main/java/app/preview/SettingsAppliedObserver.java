/*
 * Receives the current script's specific settings, stores them on the activity, marks the script
 * as new and updates the specific-settings menu item. On the view model's first load only, it
 * applies either all global preferences, when there are no specific settings, or the script's line
 * spacing, speed, text size, width and focus. Gravity, tap-to-play, loop and font still come from
 * the global preferences. The applied script values are then written back as global preferences.
 */
package app.preview;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;
import app.packages.MathUtils;
import app.settings.Prefs.PrefUtil;
import app.ui.controls.PreviewLayoutController;
import app.scripts2.ScriptSettings;

public final class SettingsAppliedObserver implements Observer {
    public final PreviewActivityBase activity;
    public SettingsAppliedObserver(final PreviewActivityBase act) { this.activity = act;
    }

    @Override
    public final void onChanged(final Object object) {
            ScriptSettings newScriptSettings = (ScriptSettings) object;
            activity.script = newScriptSettings;
            activity.isNewScript = true;

            final MenuItem mItem = activity.specificSettingsItem;
            if (mItem != null) {
                // The menu item is visible only for a stored script (id above 0) and is checked
                // when specific settings exist.
                final boolean storedScript = activity.scriptId > 0;
                final boolean hasSpecificSettings = newScriptSettings != null;
                mItem.setVisible(storedScript);
                mItem.setChecked(hasSpecificSettings);
            }
            // Settings are applied to the display only on the first load.
            final PreviewViewModel v = this.activity.viewModel;
            final boolean firstScriptLoad = v.firstScriptLoad;
            // Clearing the flag before applying means later emissions only update the fields and
            // the menu item.
            if (firstScriptLoad) v.firstScriptLoad = false;
            if (firstScriptLoad){
                if (newScriptSettings == null) {
                    this.activity.layoutController.applyAllPreferences();
                } else {

                    PreviewLayoutController displayController = this.activity.layoutController;
                    displayController.applyMirrorFlip();
                    // The spacing is kept in quarters, so a stored 6 gives a 1.5 line-spacing
                    // multiplier.
                    displayController.lineSpacing = newScriptSettings.lineSpacing / 4F;
                    displayController.textView.setLineSpacing(1f, displayController.lineSpacing);
                    final int speedLevel = newScriptSettings.step;
                    displayController.scrollView.setSpeedLevel(speedLevel);
                    // The size is scaled by display density, so 20 at density 2.0 gives 40.
                    int textSize = Math.round(newScriptSettings.textSize * displayController.density);
                    displayController.setTextSize(textSize);
                    displayController.applyColors();

                    displayController.textView.setGravity((Boolean) PrefUtil.getPref(R.string.pref_center_text_key, false) ? Gravity.CENTER_HORIZONTAL : Gravity.START);

                    displayController.tapToPlayPause = (Boolean) PrefUtil.getPref(R.string.pref_tap_to_play_pause_key, false);
                    displayController.loop = (Boolean) PrefUtil.getPref(R.string.pref_loop_key, false);
                   final PreviewLayoutController p = displayController;
                    p.textView.setTypeface(Typeface.create(PrefUtil.getFontFamily(), PrefUtil.getFontStyle()));
                    // The width percent becomes a ratio clamped to the range minWidth to 1, so 80
                    // gives 0.8.
                    p.widthRatio = MathUtils.clamp(newScriptSettings.width/100.f
                            , p.minWidth, 1.0f);
                    int w = p.contentWidth;
                    if (w!= 0){
                        // The unused width is split into equal side paddings: contentWidth 1000 at
                        // ratio 0.8 gives 100 on each side, truncated to int. When contentWidth is
                        // still 0, the padding is left unchanged.
                        w *= ((1- p.widthRatio)/2);
                        int paddY = p.textView.getPaddingTop();
                        p.textView.setPadding(w,paddY, w, paddY);
                    }
                   // Focus is clamped the same way, to the range minFocus to 1.
                   p.focusRatio = MathUtils.clamp(newScriptSettings.focus/100.f, p.minFocus, 1.0f);
                    p.updateLayoutHeights();
                    p.applyFocusCenter();
                    // Values are saved after clamping, so a width of 120 is stored as 100.
                    PrefUtil.setPref(R.string.pref_focus_key, p.focusRatio * 100);
                    PrefUtil.setPref(R.string.pref_width_key, p.widthRatio * 100);
                    p.saveTextSize();
                    // The speed is read back from the view after it is set and stored as a float.
                    PrefUtil.setPref(R.string.pref_scroll_speed_key, ((float) displayController.scrollView.getSpeedLevel()));

                    Toast.makeText(displayController.context, R.string.specific_settings_applied, Toast.LENGTH_SHORT).show();

                }

            }
    }
}
