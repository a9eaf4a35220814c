/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package steering;
import android.net.Uri;
import app.dispatch.OutputHolder;
import collect.FixedListBuilder;
import java.util.HashSet;
import java.util.List;
import pathway.PathwayClone;
import pathway.UriReplacement;


public class CancellableTask {
    public Object activeConfig;
    public Object audioEntries;
    public HashSet excludedIds;
    public HashSet knownIds;
    public OutputHolder registryHolder;
    public List renditionMappings;
    public boolean started;
    public Object subtitleEntries;
    public Object variantEntries;
    public void scheduleUpdate(long delayMs) {
    }
    public static Uri.Builder buildReplacedUri(Uri uri, UriReplacement replacement) {
        return null;
    }
    public static void cloneEntries(PathwayClone clone, Object entry, FixedListBuilder localUris, FixedListBuilder remoteUris) {
    }
}
