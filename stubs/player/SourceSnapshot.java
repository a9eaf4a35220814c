/*
 * Stand-in for the media player's playlist snapshot: uid, media source and an empty timeline.
 */
package player;
import model.MediaTimeline;


public class SourceSnapshot {
    public model.MediaTimeline timeline;
    public Object uid;
    public Object mediaSource;

    public SourceSnapshot(Object uid, Object mediaSource) {
        this.uid = uid;
        this.mediaSource = mediaSource;
        timeline = new model.MediaTimeline();
    }
    public SourceSnapshot() {
    }
}
