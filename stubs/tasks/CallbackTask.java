/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package tasks;

public class CallbackTask implements Runnable {
    public CallbackTask(int kind) {
    }
    public CallbackTask() {
    }
    public void run() {
    }
}
