/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package playback;
import android.os.Looper;
import util.HandlerProxy;


public class InternalPlayer {
    public Object clock;
    public HandlerProxy handler;
    public android.os.Looper playbackLooper;
    public long releaseTimeoutMs;
    public boolean released;
}
