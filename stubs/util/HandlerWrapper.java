/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package util;
import android.os.Handler;


public class HandlerWrapper {
    public Handler handler;
    public <R> R obtainMessage(int what, int arg1, int arg2) {
        return null;
    }
    public void post(AudioSessionSetter setter) {
    }
}
