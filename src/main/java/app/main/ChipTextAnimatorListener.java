package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import app.scripts2.Label;

public final class ChipTextAnimatorListener extends AnimatorListenerAdapter {
    public final MainActivityBase activity;
    public final Label formatter;

    public ChipTextAnimatorListener(MainActivityBase activity, Label formatter) {
        this.activity = activity;
        this.formatter = formatter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Text and colour change only after the animation ends. The label colour is drawn at alpha
        // 128, about half opacity.
        activity.currentLabelChip.setText(formatter.getDisplayName(activity));
        int color = formatter.color;
        activity.currentLabelChip.setChipBackgroundColor(ColorStateList.valueOf(color).withAlpha(128));
    }
}
