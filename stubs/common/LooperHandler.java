/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package common;
import android.os.Handler;


public class LooperHandler {
    public Handler handler;
    public void postTask(StateNotifier notifier) {
    }
}
