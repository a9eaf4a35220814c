/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.key;
import android.net.Uri;
import load.Key;


public class ModelKey implements Key {
    public ModelKey(Uri uri) {
    }
    public ModelKey() {
    }
}
