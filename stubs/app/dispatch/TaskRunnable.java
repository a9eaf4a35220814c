/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import app.ui.InstallationReporter;
import app.ui.PlaybackControls;
import util.ReleaseHandle;


public class TaskRunnable implements Runnable {
    public TaskRunnable(int a0, util.ReleaseHandle a1) {
    }
    public TaskRunnable(int a0, app.ui.InstallationReporter a1) {
    }
    public TaskRunnable(int a0, app.ui.PlaybackControls a1) {
    }
    public TaskRunnable() {
    }
    public void run() {
    }
}
