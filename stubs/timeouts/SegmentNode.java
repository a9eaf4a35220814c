/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package timeouts;

public class SegmentNode {
    public static SegmentNode HEAD;
    public static Object TIMEOUT_NANOS;
    public static Object WAIT_MILLIS;
    public static Object condition;
    public int expiresAt;
    public SegmentNode next;
}
