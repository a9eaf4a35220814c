/*
 * Applies a network event to the activity held by a NetworkStateCallback: event type 0 adopts a
 * newly available network, and any other type handles the loss of a network. Both paths skip a
 * destroyed activity and compare against activeNetwork, so repeating the same event changes
 * nothing.
 */
package app.ui;

import android.net.Network;

import tv.lansator.app.MainActivity;

/**
 * Applies a network availability change to the activity.
 */
public final class NetworkChangeTask implements Runnable {
    public final int eventType;
    public final NetworkStateCallback holder;
    public final Network network;

    public NetworkChangeTask(NetworkStateCallback networkStateCallback, Network network, int eventType) {
        this.eventType = eventType;
        this.holder = networkStateCallback;
        this.network = network;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0:
                MainActivity mainActivity = (MainActivity) holder.target;
                if (!mainActivity.isDestroyed() && !this.network.equals(mainActivity.activeNetwork)) {
                    mainActivity.activeNetwork = this.network;
                    // While paused, needsReload stays true and no catalog load starts. While
                    // resumed, the flag is cleared and the catalog loads at once.
                    mainActivity.refreshPending = false;
                    mainActivity.needsReload = true;
                    PlaybackUtils.log(0L, "network_changed");
                    if (mainActivity.isResumed) {
                        mainActivity.needsReload = false;
                        mainActivity.loadCatalog();
                        if (mainActivity.playRequested && !mainActivity.isBusy) {
                            // Resets the backoff count and replaces any pending reconnect with an
                            // immediate attempt on the new network.
                            mainActivity.backoff.attempts = 0;
                            mainActivity.cancelReconnect();
                            mainActivity.reconnectTask.run();
                        }
                    }
                }
                break;
            default:
                MainActivity activity = (MainActivity) holder.target;
                // Only the loss of the active network counts; losing any other network leaves the
                // state alone.
                if (!activity.isDestroyed() && this.network.equals(activity.activeNetwork)) {
                    activity.activeNetwork = null;
                    activity.cancelReconnect();
                    if (activity.isResumed && activity.playRequested) {
                        activity.statusText.setText("Offline. Waiting for your network…");
                    }
                }
                break;
        }
    }
}
