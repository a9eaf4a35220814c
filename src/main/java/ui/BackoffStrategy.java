/*
 * Reconnect attempt count that MainActivity's capped backoff reads and resets.
 */
package ui;

public final class BackoffStrategy {
    public int attempts;
}
