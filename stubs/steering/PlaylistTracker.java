/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package steering;
import android.net.Uri;
import playlist.PlaylistRegistry;


public class PlaylistTracker {
    public Uri primaryUri;
    public PlaylistRegistry registry;
}
