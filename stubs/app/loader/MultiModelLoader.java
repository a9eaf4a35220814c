/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import java.util.ArrayList;
import playerview.DeviceIdTracker;


public class MultiModelLoader {
    public MultiModelLoader(java.util.ArrayList a0, core.DeviceIdTracker a1, int a2) {
    }
    public MultiModelLoader() {
    }
}
