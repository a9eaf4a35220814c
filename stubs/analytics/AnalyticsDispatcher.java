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
    public <R> R eventTimeFor(source.PeriodId a0) {
        return null;
    }
    public void send(analytics.EventTime a0, int a1, app.dispatch.PendingEvent a2) {
    }
    public void send(java.lang.Object a0, int a1, analytics.EventAction a2) {
    }
}
