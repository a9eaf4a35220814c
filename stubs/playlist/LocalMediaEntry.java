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
    public LocalMediaEntry(steering.PlaylistTracker a0, android.net.Uri a1, java.lang.String a2) {
    }
    public LocalMediaEntry() {
    }
    public void load(android.net.Uri a0) {
    }
}
