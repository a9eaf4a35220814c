/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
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
