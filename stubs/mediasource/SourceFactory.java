/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package mediasource;
import extraction.ExtractorsProvider;
import media.MediaEntry;
import source.StreamSource;
import util.HttpDataSourceFactory;


public class SourceFactory {
    public int x;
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
