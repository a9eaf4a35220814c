/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import app.ui.InstallationReporter;


public class ResultTask implements Runnable {
    public ResultTask(app.ui.InstallationReporter a0, boolean a1, int a2) {
    }
    public ResultTask() {
    }
    public void run() {
    }
}
