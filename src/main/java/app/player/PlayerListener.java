/*
 * The player callbacks the app listens to; each does nothing unless a listener overrides it.
 */
package app.player;
import media.PlayerEventSet;
import playback.PlayerEngine;


public interface PlayerListener {
    default void onIsPlayingChanged(boolean a0) {
    }
    default void onPlayWhenReadyChanged(int a0, boolean a1) {
    }
    default void onPlaybackStateChanged(int a0) {
    }
    default void onPlayerError(app.player.PlayerError a0) {
    }
    default void onPlayerEvent(playback.PlayerEngine a0, media.PlayerEventSet a1) {
    }
}
