/*
 * Stand-in for the media player's playlist timeline: one window per playlist entry.
 */
package player;
import java.util.ArrayList;
import model.MediaTimeline;
import source.RandomShuffleOrder;


public class PlaylistTimeline extends model.MediaTimeline {
    public model.MediaTimeline[] timelines;
    public int windowCount;
    public PlaylistTimeline(java.util.ArrayList a0, source.RandomShuffleOrder a1) {
        windowCount = a0.size();
    }
    public int getFirstWindowIndex(boolean a0) {
        return windowCount == 0 ? -1 : 0;
    }
    public <R> R getFirstWindowIndex(int a0) {
        return null;
    }
    public boolean isEmpty() {
        return windowCount == 0;
    }
}
