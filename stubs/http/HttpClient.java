/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import java.net.InetAddress;
import java.util.List;

import okhttp3.OkHttpClient;

public class HttpClient {
    public final OkHttpClient okHttp;
    public final Connections connections;

    public HttpClient(ClientBuilder builder) {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .followRedirects(builder.followRedirects)
                .followSslRedirects(builder.followRedirects)
                .callTimeout(builder.callTimeout)
                .connectTimeout(builder.connectTimeout)
                .readTimeout(builder.readTimeout);
        for (Interceptor interceptor : builder.interceptors) {
            b.addInterceptor(interceptor);
        }
        if (builder.dns != null) {
            b.dns(hostname -> (List<InetAddress>) builder.dns.resolve(hostname));
        }
        okHttp = b.build();
        connections = new Connections();
    }

    public HttpClient(OkHttpClient client) {
        okHttp = client;
        connections = new Connections();
    }

    /** The client's pooled connections. */
    public final class Connections {
        public void closeAll() {
            okHttp.connectionPool().evictAll();
        }
    }
}
