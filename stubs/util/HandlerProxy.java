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
    public android.os.Message obtainMessage(int a0, player.SourceListUpdate a1) {
        return handler.obtainMessage(a0, a1);
    }
    public util.MessageHolder obtainMessage(int a0, util.ReleaseWaiter a1) {
        MessageHolder holder = new MessageHolder();
        holder.message = handler.obtainMessage(a0, a1);
        return holder;
    }
    public void post(dispatch.DeferredAction a0) {
        handler.post(a0);
    }
    public static util.MessageHolder obtainHolder() {
        return new MessageHolder();
    }
}
