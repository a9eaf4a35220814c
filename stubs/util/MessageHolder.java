/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import android.os.Message;


public class MessageHolder {
    public android.os.Message message;
    public void recycle() {
    }
    public void send() {
        message.sendToTarget();
        message = null;
    }
}
