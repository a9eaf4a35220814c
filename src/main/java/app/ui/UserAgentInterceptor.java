/*
 * HTTP interceptor that rebuilds each outgoing request with the app's User-Agent header before
 * passing it down the chain, in every mode.
 */
package app.ui;

import chain.InterceptorChain;
import http.HttpResponse;
import http.Interceptor;
import requests.HttpRequestBuilder;

public final class UserAgentInterceptor implements Interceptor {
    public final int mode;

    public UserAgentInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * Sets the header on the given builder and returns that same builder, so the call chains into
     * build().
     */
    private HttpRequestBuilder withUserAgent(HttpRequestBuilder request) {
        request.header("User-Agent", "StreamHub/2.0.4 (Android)");
        return request;
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) {
        if (mode == 0) {
            return chain.proceed(withUserAgent(chain.request.newBuilder()).build());
        }
        return chain.proceed(withUserAgent(chain.request.newBuilder()).build());
    }
}
