/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package support;
import util.HttpDataSourceFactory;


public class PlaybackProbe {
    public Object config;
    public java.util.concurrent.atomic.AtomicReference result;
    public <R> R evaluate(HttpDataSourceFactory factory, Object config, int attempt) {
        return null;
    }
}
