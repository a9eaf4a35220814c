/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import engine.PlayerListener;
import engine.QueueUpdater;
import playback.PlayerEngine;


public class PlayerBinding {
    public app.player.PlayerListener listener;
    public playback.PlayerEngine player;
    public engine.QueueUpdater updater;
}
