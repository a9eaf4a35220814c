/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import analytics.EventTime;
import engine.EventSessionLock;


public class PendingEvent {
    public PendingEvent(EventTime eventTime, EventSessionLock lock, int kind) {
    }
    public PendingEvent() {
    }
}
