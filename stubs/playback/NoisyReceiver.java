/*
 * Stand-in for the media player's audio-becoming-noisy receiver; the stand-in registers none,
 * so disable has nothing to undo.
 */
package playback;

public class NoisyReceiver {
    public void disable() {
    }
}
