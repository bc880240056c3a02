/*
 * Dismisses the floating-window guide on click by hiding its view, and stores false under
 * SHOW_FLOATING_GUIDE_KEY in the activity's preferences when the guide's checkbox is ticked.
 */
package app.preview;

import android.view.View;
import android.widget.CheckBox;

import com.bravovel.elegantteleprompter.R;

public final class FloatingGuideDismissListener implements View.OnClickListener {
    public final PreviewActivityBase activity;
    public final View guideView;

    public FloatingGuideDismissListener(PreviewActivityBase activity, View guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        this.guideView.setVisibility(View.GONE);
        final CheckBox cb = guideView.findViewById(R.id.not_show_again_floating_guide);
        // The apply call writes in the background, and an unticked box leaves any stored value
        // unchanged.
        if (cb.isChecked()) activity.prefs.edit().putBoolean("SHOW_FLOATING_GUIDE_KEY", false).apply();
    }
}
