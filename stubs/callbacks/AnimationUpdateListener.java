/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package callbacks;
import app.ui.PlaybackControls;


public class AnimationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public AnimationUpdateListener(app.ui.PlaybackControls a0, int a1) {
    }
    public AnimationUpdateListener() {
    }
}
