/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import android.media.AudioTrack;
import java.util.concurrent.ExecutorService;


public class AudioTrackHolder {
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
    public static Object releaseLock;
    public android.media.AudioTrack audioTrack;
}
