/*
 * Stand-in for the media player's analytics collector: only the handler its last task is posted
 * to.
 */
package analytics;
import util.HandlerProxy;


public class EventCollector {
    public HandlerProxy handler;
}
