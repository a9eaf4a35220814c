/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import app.dispatch.Event;
import engine.PlayerListener;


public class ListenerRegistry {
    public final java.util.concurrent.CopyOnWriteArrayList<app.player.PlayerListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void add(app.player.PlayerListener a0) {
        listeners.add(a0);
    }
    public void flushEvents() {
    }
    public void queueEvent(int a0, app.dispatch.Event a1) {
    }
    public void release() {
        listeners.clear();
    }
    public void sendEvent(int a0, app.dispatch.Event a1) {
    }
}
