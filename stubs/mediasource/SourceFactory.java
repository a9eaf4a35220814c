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

    public SourceFactory(util.HttpDataSourceFactory dataSourceFactory, extraction.ExtractorsProvider extractorsProvider) {
        this.dataSourceFactory = dataSourceFactory;
    }
    public SourceFactory() {
    }
    public source.StreamSource createMediaSource(media.MediaEntry entry) {
        return new source.StreamSource(entry, dataSourceFactory);
    }
}
