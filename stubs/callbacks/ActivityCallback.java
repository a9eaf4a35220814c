/*
 * Stand-in for the media player library's fullscreen-button listener of the player view: the
 * view calls it when its controller's fullscreen button is tapped.
 */
package callbacks;

public interface ActivityCallback {
    void onFullscreenButtonClick(boolean isFullScreen);
}
