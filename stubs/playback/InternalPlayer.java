/*
 * Stand-in for the media player's playback-thread side: its handler, looper, release timeout and
 * released flag, used by the player stand-in.
 */
package playback;
import android.os.Looper;
import util.HandlerProxy;


public class InternalPlayer {
    public Object clock;
    public HandlerProxy handler;
    public Looper playbackLooper;
    public long releaseTimeoutMs;
    public boolean released;
}
