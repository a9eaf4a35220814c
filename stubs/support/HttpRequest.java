/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package support;

import http.ParsedUrl;
import okhttp3.Request;
import requests.HttpRequestBuilder;

public class HttpRequest {
    public final Request raw;
    public final ParsedUrl url;

    public HttpRequest(Request raw) {
        this.raw = raw;
        this.url = new ParsedUrl(raw.url());
    }

    public HttpRequestBuilder newBuilder() {
        return new HttpRequestBuilder(raw.newBuilder());
    }
}
