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
    public java.util.HashSet overrideIds;
    public steering.PlaylistTracker tracker;
    public android.net.Uri uri;
    public LocalMediaEntry(steering.PlaylistTracker tracker, android.net.Uri uri, String pathwayId) {
    }
    public LocalMediaEntry() {
    }
    public void load(android.net.Uri uri) {
    }
}
