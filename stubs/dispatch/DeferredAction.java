/*
 * Stand-in for the media player's deferred analytics work: the last task posted to the analytics
 * collector's handler on release. The stand-in collects no analytics, so it has nothing to do.
 */
package dispatch;
import analytics.EventCollector;


public class DeferredAction implements Runnable {
    public DeferredAction(int kind, EventCollector collector) {
    }
    public DeferredAction() {
    }
    @Override
    public void run() {
    }
}
