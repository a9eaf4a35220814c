/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package mediasource;
import extraction.ExtractorsProvider;
import util.HttpDataSourceFactory;


public class SourceFactory {
    public SourceFactory(util.HttpDataSourceFactory a0, extraction.ExtractorsProvider a1) {
    }
    public SourceFactory() {
    }
}
