/*
 * Stand-in for the media player (a renderer and device, not rebuilt): only the members the app
 * calls, enough to take a stream, open its URL and report states to the app.
 */
package source;

public class StreamSource {
    public final media.MediaEntry entry;
    public final util.HttpDataSourceFactory dataSourceFactory;

    public StreamSource(media.MediaEntry entry, util.HttpDataSourceFactory dataSourceFactory) {
        this.entry = entry;
        this.dataSourceFactory = dataSourceFactory;
    }
}
