/*
 * Stand-in for the media player's listener set: it holds the app's player listeners, which the
 * player stand-in calls, and drops them on release.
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
