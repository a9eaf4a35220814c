/*
 * Stand-in for the media player's HTTP data source factory: it keeps the app's HTTP client,
 * through which the player stand-in opens stream URLs.
 */
package util;
import http.HttpClient;
import support.ListenerEvent;


public class HttpDataSourceFactory {
    public Object heldLock;
    public HttpClient client;

    public HttpDataSourceFactory(HttpClient client) {
        this.client = client;
    }
    public HttpDataSourceFactory() {
    }
    public static void dispatchAll(java.util.concurrent.CopyOnWriteArraySet listeners, ListenerEvent event) {
    }
}
