/*
 * Stand-in for the media player's playlist message: the source holders and the first window.
 */
package player;
import java.util.ArrayList;
import source.RandomShuffleOrder;


public class SourceListUpdate {
    public java.util.ArrayList holders;
    public int firstWindow;

    public SourceListUpdate(java.util.ArrayList a0, source.RandomShuffleOrder a1, int a2, long a3) {
        holders = a0;
        firstWindow = a2;
    }
    public SourceListUpdate() {
    }
}
