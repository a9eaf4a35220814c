/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package ranges;

public class Progressions {
    public static <R> R last(int start, int end, int step) {
        return null;
    }
}
