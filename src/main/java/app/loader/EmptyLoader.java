/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import app.options.LoadOptions;


public class EmptyLoader implements app.loader.ModelLoader {
    public EmptyLoader(int a0) {
    }
    public EmptyLoader() {
    }
    public app.loader.LoadData buildLoadData(java.lang.Object a0, int a1, int a2, app.options.LoadOptions a3) {
        return null;
    }
    public boolean handles(java.lang.Object a0) {
        return false;
    }
}
