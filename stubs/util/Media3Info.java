/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package util;

public class Media3Info {
    public static Object deviceInfo;
    public static long sampleCountToDurationUs(int sampleRate, long sampleCount) {
        return 0;
    }
    public static <R> R usToMs(long timeUs) {
        return null;
    }
}
