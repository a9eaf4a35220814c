/*
 * Stand-in for the media player's queue updater, stopped on release; the stand-in keeps no queue.
 */
package engine;
import analytics.AnalyticsCollector;


public class QueueUpdater {
    public AnalyticsCollector collector;
    public void stop() {
    }
}
