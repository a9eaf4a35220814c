/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;

public class DispatchEvent implements Runnable {
    public DispatchEvent(EventDispatcher dispatcher, ReleaseEvent releaseEvent, int kind) {
    }
    public DispatchEvent(EventDispatcher dispatcher, long positionUs) {
    }
    public DispatchEvent() {
    }
    public DispatchEvent(EventDispatcher dispatcher, int bufferSize, long bufferDurationMs, long elapsedMs) {
    }
    public void run() {
    }
}
