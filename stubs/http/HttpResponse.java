/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import okhttp3.Response;
import support.HttpRequest;

public class HttpResponse implements AutoCloseable {
    public final Response raw;
    public final int code;
    public final ResponseBody body;
    public final HttpRequest request;

    public HttpResponse(Response raw) {
        this.raw = raw;
        this.code = raw.code();
        this.body = raw.body() == null ? null : new ResponseBody(raw.body());
        this.request = new HttpRequest(raw.request());
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    @Override
    public void close() {
        raw.close();
    }
}
