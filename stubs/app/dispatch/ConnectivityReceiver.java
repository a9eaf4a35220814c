/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import common.NetworkTypeMonitor;


public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    public Object observer;
    public ConnectivityReceiver(int a0, common.NetworkTypeMonitor a1) {
    }
    public ConnectivityReceiver() {
    }
}
