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
    public java.util.HashSet excludedIds;
    public HashSet knownIds;
    public OutputHolder registryHolder;
    public java.util.List renditionMappings;
    public boolean started;
    public Object subtitleEntries;
    public Object variantEntries;
    public void scheduleUpdate(long delayMs) {
    }
    public static android.net.Uri.Builder buildReplacedUri(android.net.Uri uri, pathway.UriReplacement replacement) {
        return null;
    }
    public static void cloneEntries(pathway.PathwayClone clone, Object entry, collect.FixedListBuilder localUris, collect.FixedListBuilder remoteUris) {
    }
}
