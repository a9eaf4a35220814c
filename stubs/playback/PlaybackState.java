/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package playback;

public class PlaybackState {
    public Object bufferedPositionUs;
    public Object periodId;
    public int playbackState;
    public Object positionUs;
    public Object requestedPositionUs;
    public boolean sleepingForOffload;
    public Object timeline;
    public <R> R copyWithEstimatedPosition() {
        return null;
    }
    public <R> R copyWithLoadingPeriod(java.lang.Object a0) {
        return null;
    }
}
