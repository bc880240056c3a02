/*
 * Adapts an Animator listener to an AnimationCallback: the animation's start calls onStart and its
 * end calls onEnd, while every other Animator event keeps the adapter's empty default.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimatorEndListener(final AnimationCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        this.callback.onEnd();
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.callback.onStart();
    }
}
