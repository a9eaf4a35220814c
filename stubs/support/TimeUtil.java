/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package support;

public class TimeUtil {
    public static long msToUs(long a0) {
        return a0 == -9223372036854775807L ? a0 : a0 * 1000;
    }
}
