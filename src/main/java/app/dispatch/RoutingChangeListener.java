/*
 * Forwards audio routing changes to its RouteHolder by queuing a DispatchRunnable on a
 * background executor, and does nothing once the tracker's routing listener has been cleared.
 */
package app.dispatch;

import android.media.AudioRouting;

import util.TaskExecutors;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final RouteHolder owner;

    public RoutingChangeListener(RouteHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        if (owner.listener == null) {
            return;
        }
        TaskExecutors.background().execute(new DispatchRunnable(owner, audioRouting, 2));
    }
}
