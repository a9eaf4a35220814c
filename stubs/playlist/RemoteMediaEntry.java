/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playlist;
import android.net.Uri;
import java.util.HashMap;
import steering.PlaylistTracker;


public class RemoteMediaEntry {
    public RenditionMapping info;
    public HashMap localEntries;
    public PlaylistTracker tracker;
    public static void refresh(RemoteMediaEntry entry, Uri uri, boolean force) {
    }
}
