/*
 * When an animation ends, shows the stored label's display name and color on the activity's
 * current label chip.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import app.scripts2.Label;

public final class ChipTextAnimatorListener extends AnimatorListenerAdapter {
    public final MainActivityBase activity;
    public final Label label;

    public ChipTextAnimatorListener(MainActivityBase activity, Label label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.currentLabelChip.setText(label.getDisplayName(activity));
        int color = label.color;
        // withAlpha(128) keeps the label's RGB but sets alpha to 128 of 255, so the background is
        // about half opaque.
        activity.currentLabelChip.setChipBackgroundColor(ColorStateList.valueOf(color).withAlpha(128));
    }
}
