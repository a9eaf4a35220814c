/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playlist;
import android.net.Uri;
import java.util.HashSet;
import steering.PlaylistTracker;


public class LocalMediaEntry {
    public boolean forceReload;
    public boolean loadPending;
    public HashSet overrideIds;
    public PlaylistTracker tracker;
    public Uri uri;
    public LocalMediaEntry(PlaylistTracker tracker, Uri uri, String pathwayId) {
    }
    public LocalMediaEntry() {
    }
    public void load(Uri uri) {
    }
}
