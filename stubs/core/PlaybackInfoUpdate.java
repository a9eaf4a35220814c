/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package core;
import playback.PlaybackState;


public class PlaybackInfoUpdate {
    public int discontinuityReason;
    public int operationAcks;
    public PlaybackState playbackState;
    public boolean positionDiscontinuity;
}
