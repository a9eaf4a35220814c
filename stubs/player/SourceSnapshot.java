/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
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
