/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.util;
import android.net.Uri;


public class UriUtils {
    public static boolean isMediaStoreUri(Uri uri) {
        return false;
    }
}
