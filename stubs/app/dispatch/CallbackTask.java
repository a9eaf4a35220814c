/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import app.ui.InstallationReporter;


public class CallbackTask implements okhttp3.Callback {
    public CallbackTask(int a0, app.ui.InstallationReporter a1) {
    }
    public CallbackTask() {
    }
}
