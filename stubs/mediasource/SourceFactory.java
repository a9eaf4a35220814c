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
    public HttpDataSourceFactory dataSourceFactory;

    public SourceFactory(HttpDataSourceFactory dataSourceFactory, ExtractorsProvider extractorsProvider) {
        this.dataSourceFactory = dataSourceFactory;
    }
    public SourceFactory() {
    }
    public StreamSource createMediaSource(MediaEntry entry) {
        return new StreamSource(entry, dataSourceFactory);
    }
}
