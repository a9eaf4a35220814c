/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package engine;
import app.dispatch.Event;
import model.VideoDimensions;


public class DimensionsEvent extends Event {
    public DimensionsEvent(VideoDimensions dimensions) {
    }
    public DimensionsEvent() {
    }
}
