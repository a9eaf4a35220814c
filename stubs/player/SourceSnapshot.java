/*
 * Stand-in for the media player's playlist snapshot: uid, media source and an empty timeline.
 */
package player;
import model.MediaTimeline;


public class SourceSnapshot {
    public MediaTimeline timeline;
    public Object uid;
    public Object mediaSource;

    public SourceSnapshot(Object uid, Object mediaSource) {
        this.uid = uid;
        this.mediaSource = mediaSource;
        timeline = new MediaTimeline();
    }
    public SourceSnapshot() {
    }
}
