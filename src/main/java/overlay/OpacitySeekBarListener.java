/*
 * Applies the two opacity seek bars live and saves each value when the finger lifts. The
 * controller shares one instance between both bars, and this listener tells them apart by view id.
 */
package overlay;

import android.widget.SeekBar;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import app.settings.Prefs;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatingWindowController controller;

    public OpacitySeekBarListener(FloatingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are applied; programmatic progress changes are ignored.
        if (!fromUser) {
            return;
        }
        int id = seekBar.getId();
        FloatingWindowController controller = this.controller;
        if (id == controller.textOpacitySeekBar.getId()) {
            TextView textView = controller.textView;
            // Progress is divided by 100 for view alpha: 40 gives 0.4.
            textView.setAlpha((float) progress / 100f);
        } else {
            if (id == controller.backgroundOpacitySeekBar.getId()) {
                AutoScrollView scrollView = controller.scrollView;
                // Drawable alpha runs from 0 to 255: progress 40 gives 255 * 40 / 100 = 102.
                scrollView.getBackground().setAlpha((int) (float) ((255 * progress) / 100f));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Saves the final progress under the matching preference key. Ids that match neither bar are
     * ignored, but userScrolled is set in every case.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        FloatingWindowController controller = this.controller;
        controller.userScrolled = true;
        int id = seekBar.getId();
        SeekBar textOpacitySeekBar = controller.textOpacitySeekBar;
        int textOpacityId = textOpacitySeekBar.getId();
        if (id == textOpacityId) {
            int progress = textOpacitySeekBar.getProgress();
            Prefs.PrefUtil.setPref(R.string.text_opacity_key, progress);
        } else {
            SeekBar backgroundOpacitySeekBar = controller.backgroundOpacitySeekBar;
            if (id == backgroundOpacitySeekBar.getId()) {
                int progress = backgroundOpacitySeekBar.getProgress();
                Prefs.PrefUtil.setPref(R.string.background_opacity_key, progress);
            }
        }
    }
}
