/*
 * Stand-in for the media player's pooled message: send hands the held message to its handler.
 */
package util;
import android.os.Message;


public class MessageHolder {
    public Message message;
    public void recycle() {
    }
    public void send() {
        message.sendToTarget();
        message = null;
    }
}
