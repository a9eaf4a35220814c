/*
 * Stand-in for the media player's time helper: milliseconds to microseconds, keeping the unset
 * value.
 */
package support;

public class TimeUtil {
    public static long msToUs(long a0) {
        return a0 == -9223372036854775807L ? a0 : a0 * 1000;
    }
}
