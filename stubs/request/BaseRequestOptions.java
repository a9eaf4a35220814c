/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package request;

public class BaseRequestOptions {
    public <R> R l() {
        return null;
    }
    public <R> R m(android.graphics.drawable.Drawable a0) {
        return null;
    }
    public <R> R scaleOnlyTransform(java.lang.Object a0, bitmap.FitCenter a1, boolean a2) {
        return null;
    }
    public <R> R set(java.lang.Object a0, java.lang.Boolean a1) {
        return null;
    }
    public static boolean isSet(boolean a0, int a1) {
        return false;
    }
}
