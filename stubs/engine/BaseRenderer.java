/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package engine;
import app.dispatch.EventDispatcher;
import listeners.RendererCallbacks;


public class BaseRenderer {
    public RendererCallbacks callbacks;
    public EventDispatcher eventDispatcher;
    public Object lock;
    public WakeupListener wakeupListener;
}
