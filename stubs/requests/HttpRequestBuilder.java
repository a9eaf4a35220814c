/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package requests;

import okhttp3.Request;
import support.HttpRequest;

public class HttpRequestBuilder {
    public final Request.Builder raw;

    public HttpRequestBuilder() {
        this(new Request.Builder());
    }

    public HttpRequestBuilder(Request.Builder raw) {
        this.raw = raw;
    }

    public HttpRequestBuilder url(String url) {
        raw.url(url);
        return this;
    }

    public HttpRequestBuilder header(String name, String value) {
        raw.header(name, value);
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(raw.build());
    }
}
