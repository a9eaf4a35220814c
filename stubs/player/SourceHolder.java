/*
 * Stand-in for the media player's playlist entry: a media source with its own uid.
 */
package player;
import source.StreamSource;


public class SourceHolder {
    public Object mediaSource;
    public Object uid;
    public SourceHolder(StreamSource mediaSource, Object uid) {
        this.mediaSource = mediaSource;
        uid = new Object();
    }
    public SourceHolder() {
    }
}
