/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import http.HttpClient;
import support.ListenerEvent;


public class HttpDataSourceFactory {
    public Object heldLock;
    public http.HttpClient client;

    public HttpDataSourceFactory(http.HttpClient a0) {
        client = a0;
    }
    public HttpDataSourceFactory() {
    }
    public static void dispatchAll(java.util.concurrent.CopyOnWriteArraySet a0, support.ListenerEvent a1) {
    }
}
