/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import java.util.concurrent.atomic.AtomicInteger;


public class AudioOutput {
    public static java.util.concurrent.atomic.AtomicInteger releasingCount;
    public boolean activeCallback;
    public OutputConfig config;
    public boolean drainObserved;
    public boolean drainRequested;
    public long lastFeedElapsedMs;
    public app.dispatch.Holder listener;
    public AudioTrackHolder track;
    public boolean wakeupEnabled;
}
