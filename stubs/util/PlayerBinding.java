/*
 * Stand-in for the media player's binding of a player, its listener and queue updater.
 */
package util;
import engine.PlayerListener;
import engine.QueueUpdater;
import playback.PlayerEngine;


public class PlayerBinding {
    public app.player.PlayerListener listener;
    public PlayerEngine player;
    public QueueUpdater updater;
}
