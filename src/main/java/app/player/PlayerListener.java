/*
 * The player callbacks the app listens to; each does nothing unless a listener overrides it.
 */
package app.player;
import media.PlayerEventSet;
import playback.PlayerEngine;


public interface PlayerListener {
    default void onIsPlayingChanged(boolean isPlaying) {
    }
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }
    default void onPlaybackStateChanged(int state) {
    }
    default void onPlayerError(PlayerError error) {
    }
    default void onPlayerEvent(PlayerEngine player, PlayerEventSet events) {
    }
}
