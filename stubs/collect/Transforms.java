/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package collect;
import app.dispatch.MultiTaskHandler;


public class Transforms {
    public static <R> R transform(Object list, MultiTaskHandler function) {
        return null;
    }
}
