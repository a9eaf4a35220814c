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
    public source.PeriodId periodId;
    public boolean playWhenReady;
    public app.player.PlayerError playbackError;
    public int playbackState;
    public long positionUs;
    public long requestedPositionUs;
    public boolean sleepingForOffload;
    public model.MediaTimeline timeline;
    public long totalBufferedDurationUs;
    public playback.PlaybackState copyWithEstimatedPosition() {
        return PlayerEngine.copy(this);
    }
    public playback.PlaybackState copyWithLoadingPeriod(source.PeriodId periodId) {
        return PlayerEngine.copy(this);
    }
}
