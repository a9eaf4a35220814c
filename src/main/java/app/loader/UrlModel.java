/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import load.Key;


public class UrlModel implements load.Key {
    public UrlModel(java.net.URL a0) {
    }
    public UrlModel() {
    }
}
