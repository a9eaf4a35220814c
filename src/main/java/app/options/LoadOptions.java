/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.options;

public class LoadOptions {
    public <R> R get(app.options.LoadOption a0) {
        return null;
    }
}
