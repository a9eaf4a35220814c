/*
 * Stand-in for the media player's time helper: milliseconds to microseconds, keeping the unset
 * value.
 */
package support;

public class TimeUtil {
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
