/*
 * Stand-in for the media player's playback state: a plain record whose copies the player
 * stand-in makes.
 */
package playback;
import app.player.PlayerError;
import model.MediaTimeline;
import source.PeriodId;


public class PlaybackState {
    public long bufferedPositionUs;
    public long lastPositionUs;
    public PeriodId periodId;
    public boolean playWhenReady;
    public PlayerError playbackError;
    public int playbackState;
    public long positionUs;
    public long requestedPositionUs;
    public boolean sleepingForOffload;
    public MediaTimeline timeline;
    public long totalBufferedDurationUs;
    public PlaybackState copyWithEstimatedPosition() {
        return PlayerEngine.copy(this);
    }
    public PlaybackState copyWithLoadingPeriod(PeriodId periodId) {
        return PlayerEngine.copy(this);
    }
}
