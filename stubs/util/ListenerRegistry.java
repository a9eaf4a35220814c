/*
 * Stand-in for the media player's listener set: it holds the app's player listeners, which the
 * player stand-in calls, and drops them on release.
 */
package util;
import app.dispatch.Event;
import engine.PlayerListener;


public class ListenerRegistry {
    public final java.util.concurrent.CopyOnWriteArrayList<app.player.PlayerListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void add(app.player.PlayerListener listener) {
        listeners.add(listener);
    }
    public void flushEvents() {
    }
    public void queueEvent(int eventFlag, Event event) {
    }
    public void release() {
        listeners.clear();
    }
    public void sendEvent(int eventFlag, Event event) {
    }
}
