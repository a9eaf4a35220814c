/*
 * Stand-in for the media player (a renderer and device, not rebuilt): only the members the app
 * calls, enough to take a stream, open its URL and report states to the app.
 */
package media;

public class MediaEntry {
    public final String uri;

    MediaEntry(String uri) {
        this.uri = uri;
    }

    public static MediaEntry fromUri(String uri) {
        return new MediaEntry(uri);
    }
}
