/*
 * Moves network availability changes onto the main thread; the path depends on mode. Mode 0 treats
 * target as a MainActivity and runs a NetworkChangeTask on its UI thread, passing 0 for available
 * and 1 for lost. Other modes post a ConnectivityChangeTask to the main handler, with true for
 * available and false for lost.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import core.ConnectivityChangeTask;
import tv.lansator.app.MainActivity;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final int mode;
    public final Object target;

    public NetworkStateCallback(int mode, Object target)
    {
        super();
        this.mode = mode;
        this.target = target;
    }

    public final void onAvailable(Network network)
    {
        switch (mode)
        {
        default:
        {
            ConnectivityChangeTask task = new ConnectivityChangeTask(this, true);
            util.Util.mainHandler().post(task);
            return;
        }

        case 0:
            // target must be a MainActivity in mode 0, or the cast below throws
            // ClassCastException.
            NetworkChangeTask networkChangeTask = new NetworkChangeTask(this, network, 0);
            ((MainActivity)target).runOnUiThread(networkChangeTask);
            return;
        }
    }

    public final void onLost(Network network)
    {
        switch (mode)
        {
        default:
        {
            ConnectivityChangeTask task = new ConnectivityChangeTask(this, false);
            util.Util.mainHandler().post(task);
            return;
        }

        case 0:
            NetworkChangeTask networkChangeTask = new NetworkChangeTask(this, network, 1);
            ((MainActivity)target).runOnUiThread(networkChangeTask);
            return;
        }
    }
}
