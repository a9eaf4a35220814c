/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import app.options.LoadOptions;
import java.util.ArrayList;
import core.DeviceIdTracker;


public class MultiModelLoader implements ModelLoader {
    public MultiModelLoader(ArrayList loaders, DeviceIdTracker context, int kind) {
    }
    public MultiModelLoader() {
    }
    public LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return null;
    }
    public boolean handles(Object model) {
        return false;
    }
}
