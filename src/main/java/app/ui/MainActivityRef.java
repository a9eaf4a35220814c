/*
 * Wraps a MainActivity reference as an ActivityCallback so callback code can reach the activity.
 */
package app.ui;

import callbacks.ActivityCallback;

import tv.lansator.app.MainActivity;

public final class MainActivityRef implements ActivityCallback {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean isFullScreen) {
        if (isFullScreen) activity.enterFullscreen();
        else activity.exitFullscreen();
    }
}
