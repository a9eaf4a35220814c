/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package dispatch;
import analytics.EventCollector;


public class DeferredAction {
    public DeferredAction(int a0, analytics.EventCollector a1) {
    }
    public DeferredAction() {
    }
}
