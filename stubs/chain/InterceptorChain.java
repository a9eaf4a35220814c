/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package chain;

import java.io.IOException;
import java.io.UncheckedIOException;

import http.HttpResponse;
import okhttp3.Interceptor;
import support.HttpRequest;

public class InterceptorChain {
    public final Interceptor.Chain raw;
    public final HttpRequest request;

    public InterceptorChain(Interceptor.Chain raw) {
        this.raw = raw;
        this.request = new HttpRequest(raw.request());
    }

    /** An I/O failure travels up as UncheckedIOException; http.Interceptor turns it back. */
    public HttpResponse proceed(HttpRequest request) {
        try {
            return new HttpResponse(raw.proceed(request.raw));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
