/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package time;

public class Durations {
    public static <R> R format(java.lang.String a0, java.lang.Integer a1, java.lang.Integer a2, java.lang.String a3) {
        return null;
    }
    public static boolean isSensitiveHeader(java.lang.String a0) {
        return false;
    }
    public static <R> R seconds(long a0) {
        return null;
    }
}
