/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package analytics;
import app.dispatch.PendingEvent;
import source.PeriodId;
import tracking.QueueTracker;


public class AnalyticsDispatcher {
    public tracking.QueueTracker queue;
    public <R> R eventTimeFor(source.PeriodId periodId) {
        return null;
    }
    public void send(analytics.EventTime eventTime, int eventId, app.dispatch.PendingEvent event) {
    }
    public void send(Object eventTime, int eventId, analytics.EventAction action) {
    }
}
