/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import java.io.IOException;

import chain.InterceptorChain;
import okhttp3.Response;

public interface Interceptor extends okhttp3.Interceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException;

    @Override
    default Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        try {
            return intercept(new InterceptorChain(chain)).raw;
        } catch (java.io.UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
