/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;

public class DispatchEvent implements Runnable {
    public DispatchEvent(app.dispatch.EventDispatcher a0, app.dispatch.ReleaseEvent a1, int a2) {
    }
    public DispatchEvent(app.dispatch.EventDispatcher a0, long a1) {
    }
    public DispatchEvent() {
    }
    public DispatchEvent(app.dispatch.EventDispatcher a0, int a1, long a2, long a3) {
    }
    public void run() {
    }
}
