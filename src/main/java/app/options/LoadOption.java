/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.options;

public class LoadOption {
    public static <R> R create(int a0, java.lang.String a1) {
        return null;
    }
}
