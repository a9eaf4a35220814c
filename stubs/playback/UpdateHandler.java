/*
 * Stand-in for the media player's pending-update handler, cleared on release; it holds nothing.
 */
package playback;

public class UpdateHandler {
    public void clear() {
    }
}
