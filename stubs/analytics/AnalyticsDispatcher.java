/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package analytics;
import app.dispatch.PendingEvent;
import source.PeriodId;
import tracking.QueueTracker;


public class AnalyticsDispatcher {
    public QueueTracker queue;
    public <R> R eventTimeFor(PeriodId periodId) {
        return null;
    }
    public void send(EventTime eventTime, int eventId, PendingEvent event) {
    }
    public void send(Object eventTime, int eventId, EventAction action) {
    }
}
