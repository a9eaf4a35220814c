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
    public android.os.Handler handler;
    public android.os.Message obtainMessage(int what, player.SourceListUpdate update) {
        return handler.obtainMessage(what, update);
    }
    public util.MessageHolder obtainMessage(int what, util.ReleaseWaiter waiter) {
        MessageHolder holder = new MessageHolder();
        holder.message = handler.obtainMessage(what, waiter);
        return holder;
    }
    public void post(dispatch.DeferredAction action) {
        handler.post(action);
    }
    public static util.MessageHolder obtainHolder() {
        return new MessageHolder();
    }
}
