/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package player;

public class PlaylistTimeline {
    public int windowCount;
    public <R> R getFirstWindowIndex(int a0) {
        return null;
    }
    public <R> R isEmpty() {
        return null;
    }
}
