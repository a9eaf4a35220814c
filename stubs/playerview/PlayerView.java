/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package playerview;
import android.content.Context;
import app.ui.MainActivityRef;
import playback.PlayerEngine;


public class PlayerView extends android.widget.FrameLayout {
    public PlayerView(android.content.Context a0) {
    }
    public void setBackgroundColor(int a0) {
    }
    public void setControllerShowTimeoutMs(int a0) {
    }
    public void setFullscreenButtonClickListener(app.ui.MainActivityRef a0) {
    }
    public void setKeepScreenOn(boolean a0) {
    }
    public void setPlayer() {
    }
    public void setPlayer(playback.PlayerEngine a0) {
    }
    public void setResizeMode(int a0) {
    }
    public void setShowBuffering(int a0) {
    }
    public void setShowFastForwardButton(boolean a0) {
    }
    public void setShowNextButton(boolean a0) {
    }
    public void setShowPreviousButton(boolean a0) {
    }
    public void setShowRewindButton(boolean a0) {
    }
    public void setUseController(boolean a0) {
    }
    public boolean shouldShowControllerIndefinitely() {
        return false;
    }
    public void showController(java.lang.Object a0) {
    }
}
