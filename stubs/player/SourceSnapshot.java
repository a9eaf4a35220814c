/*
 * Stand-in for the media player's playlist snapshot: uid, media source and an empty timeline.
 */
package player;
import model.MediaTimeline;


public class SourceSnapshot {
    public model.MediaTimeline timeline;
    public Object uid;
    public Object mediaSource;

    public SourceSnapshot(java.lang.Object a0, java.lang.Object a1) {
        uid = a0;
        mediaSource = a1;
        timeline = new model.MediaTimeline();
    }
    public SourceSnapshot() {
    }
}
