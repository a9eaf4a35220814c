/*
 * Stand-in for the media player's playlist message: the source holders and the first window.
 */
package player;
import java.util.ArrayList;
import source.RandomShuffleOrder;


public class SourceListUpdate {
    public ArrayList holders;
    public int firstWindow;

    public SourceListUpdate(ArrayList holders, RandomShuffleOrder shuffleOrder, int firstWindow, long positionUs) {
        this.holders = holders;
        this.firstWindow = firstWindow;
    }
    public SourceListUpdate() {
    }
}
