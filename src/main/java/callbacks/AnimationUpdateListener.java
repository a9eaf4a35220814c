/*
 * Drives the live button's pulse: each animation frame sets the animated level (0..1000) on the
 * controls' playScrim drawable.
 */
package callbacks;

import android.animation.ValueAnimator;

import app.ui.PlaybackControls;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlaybackControls controls;
    public final int kind;

    public AnimationUpdateListener(PlaybackControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        controls.playScrim.setLevel((Integer) animator.getAnimatedValue());
    }
}
