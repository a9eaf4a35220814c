/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package bitmap;

public class DownsampleStrategy {
    public static Object CENTER_INSIDE;
    public static Object CENTER_OUTSIDE;
    public static Object FIT_CENTER;
}
