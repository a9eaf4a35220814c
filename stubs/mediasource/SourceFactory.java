/*
 * Stand-in for the media player's media source factory: it keeps the app's data source factory
 * and makes a stream source for each media entry.
 */
package mediasource;
import extraction.ExtractorsProvider;
import media.MediaEntry;
import source.StreamSource;
import util.HttpDataSourceFactory;


public class SourceFactory {
    public util.HttpDataSourceFactory dataSourceFactory;

    public SourceFactory(util.HttpDataSourceFactory a0, extraction.ExtractorsProvider a1) {
        dataSourceFactory = a0;
    }
    public SourceFactory() {
    }
    public source.StreamSource createMediaSource(media.MediaEntry a0) {
        return new source.StreamSource(a0, dataSourceFactory);
    }
}
