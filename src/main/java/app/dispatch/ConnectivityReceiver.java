/*
 * Connectivity broadcasts for a NetworkTypeMonitor: each one runs DispatchRunnable case 24, which
 * works out the network type and reports it to the monitor held in observer.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.NetworkTypeMonitor;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object observer;

    public ConnectivityReceiver(int kind, NetworkTypeMonitor observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new DispatchRunnable(this, context, 24).run();
    }
}
