/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import engine.BaseRenderer;
import engine.WakeupListener;
import listeners.RendererCallbacks;


public class AudioRenderer extends engine.BaseRenderer {
    public listeners.RendererCallbacks callbacks;
    public app.dispatch.EventDispatcher eventDispatcher;
    public boolean positionAdvanced;
    public engine.WakeupListener wakeupListener;
}
