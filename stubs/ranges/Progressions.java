/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package ranges;

public class Progressions {
    public static <R> R last(int a0, int a1, int a2) {
        return null;
    }
}
