/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;

public class Entry {
    public Class dataClass;
    public app.loader.ModelLoaderFactory factory;
    public Class modelClass;
}
