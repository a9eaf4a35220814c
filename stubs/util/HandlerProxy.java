/*
 * Stand-in for the media player's handler wrapper: it builds messages for, and posts work to,
 * the Android handler it holds.
 */
package util;
import android.os.Handler;
import android.os.Message;
import dispatch.DeferredAction;
import player.SourceListUpdate;


public class HandlerProxy {
    public Handler handler;
    public Message obtainMessage(int what, SourceListUpdate update) {
        return handler.obtainMessage(what, update);
    }
    public MessageHolder obtainMessage(int what, ReleaseWaiter waiter) {
        MessageHolder holder = new MessageHolder();
        holder.message = handler.obtainMessage(what, waiter);
        return holder;
    }
    public void post(DeferredAction action) {
        handler.post(action);
    }
    public static MessageHolder obtainHolder() {
        return new MessageHolder();
    }
}
