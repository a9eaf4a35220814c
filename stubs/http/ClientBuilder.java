/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.HostResolver;

public class ClientBuilder {
    public boolean followRedirects = true;
    public final List<Interceptor> interceptors = new ArrayList<>();
    public Duration callTimeout = Duration.ZERO;
    public Duration connectTimeout = Duration.ofSeconds(10);
    public Duration readTimeout = Duration.ofSeconds(10);
    public HostResolver dns;
}
