/*
 * Stand-in for the media player's playlist timeline: one window per playlist entry.
 */
package player;
import java.util.ArrayList;
import model.MediaTimeline;
import source.RandomShuffleOrder;


/**
 * Only the holder count is kept; the shuffle order argument is ignored.
 */
public class PlaylistTimeline extends MediaTimeline {
    public MediaTimeline[] timelines;
    public int windowCount;
    public PlaylistTimeline(ArrayList holders, RandomShuffleOrder shuffleOrder) {
        windowCount = holders.size();
    }
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return windowCount == 0 ? -1 : 0;
    }
    public <R> R getFirstWindowIndex(int windowIndex) {
        return null;
    }
    public boolean isEmpty() {
        return windowCount == 0;
    }
}
