/*
 * A playback error and its code, which PlayerEventListener sorts into retry or message.
 */
package app.player;

public class PlayerError {
    public int errorCode;
}
