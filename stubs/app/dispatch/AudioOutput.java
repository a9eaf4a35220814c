/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;

public class AudioOutput {
    public static Object releasingCount;
    public boolean activeCallback;
    public OutputConfig config;
    public boolean drainObserved;
    public boolean drainRequested;
    public Object lastFeedElapsedMs;
    public Object listener;
    public AudioTrackHolder track;
    public boolean wakeupEnabled;
}
