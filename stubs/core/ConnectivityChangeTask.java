/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package core;
import app.ui.NetworkStateCallback;


public class ConnectivityChangeTask implements Runnable {
    public ConnectivityChangeTask(NetworkStateCallback callback, boolean available) {
    }
    public ConnectivityChangeTask() {
    }
    public void run() {
    }
}
