/*
 * Stand-in for the media player library's player view: a plain frame that shows a black surface
 * for the player it is given and keeps the settings the app passes; it draws no video, and its
 * controller is one fullscreen button that asks the app's listener to enter fullscreen.
 */
package playerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import callbacks.ActivityCallback;
import playback.PlayerEngine;

public class PlayerView extends FrameLayout {
    public final View surface;
    public PlayerEngine player;
    public boolean useController = true;
    public boolean controllerShown;
    public int controllerShowTimeoutMs;
    public int resizeMode;
    public int showBuffering;
    public ActivityCallback fullscreenButtonListener;
    public final Button fullscreenButton;

    public PlayerView(Context context) {
        super(context);
        surface = new View(context);
        surface.setBackgroundColor(0xFF000000);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new Button(context);
        fullscreenButton.setText("Fullscreen");
        fullscreenButton.setOnClickListener(v -> {
            if (fullscreenButtonListener != null) fullscreenButtonListener.onFullscreenButtonClick(true);
        });
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Only stores the player; the library's view also attaches the player's video output and its
     * listeners to itself.
     */
    public void setPlayer(PlayerEngine player) {
        this.player = player;
    }

    public void setControllerShowTimeoutMs(int ms) {
        controllerShowTimeoutMs = ms;
    }

    public void setFullscreenButtonClickListener(ActivityCallback listener) {
        fullscreenButtonListener = listener;
    }

    public void setResizeMode(int mode) {
        resizeMode = mode;
    }

    public void setShowBuffering(int mode) {
        showBuffering = mode;
    }

    /**
     * Ignored here, as are the next, previous and rewind setters below; the library's view shows
     * or hides the matching control button.
     */
    public void setShowFastForwardButton(boolean show) {
    }

    public void setShowNextButton(boolean show) {
    }

    public void setShowPreviousButton(boolean show) {
    }

    public void setShowRewindButton(boolean show) {
    }

    public void setUseController(boolean use) {
        useController = use;
        if (!use) controllerShown = false;
        fullscreenButton.setVisibility(use ? VISIBLE : GONE);
    }

    public boolean shouldShowControllerIndefinitely() {
        return controllerShowTimeoutMs <= 0;
    }

    public void showController(boolean indefinitely) {
        controllerShown = useController && player != null;
    }
}
