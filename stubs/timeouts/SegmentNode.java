/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package timeouts;

public class SegmentNode {
    public static SegmentNode HEAD;
    public static long TIMEOUT_NANOS;
    public static long WAIT_MILLIS;
    public static java.util.concurrent.locks.Condition condition;
    public int expiresAt;
    public SegmentNode next;
}
