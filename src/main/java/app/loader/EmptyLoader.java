/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import app.options.LoadOptions;


public class EmptyLoader implements ModelLoader {
    public EmptyLoader(int kind) {
    }
    public EmptyLoader() {
    }
    public LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return null;
    }
    public boolean handles(Object model) {
        return false;
    }
}
