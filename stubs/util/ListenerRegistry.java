/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import app.dispatch.Event;
import engine.PlayerListener;


public class ListenerRegistry {
    public void add(app.player.PlayerListener a0) {
    }
    public void flushEvents() {
    }
    public void queueEvent(int a0, app.dispatch.Event a1) {
    }
    public void release() {
    }
    public void sendEvent(int a0, app.dispatch.Event a1) {
    }
}
