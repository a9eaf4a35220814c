/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import okhttp3.HttpUrl;

public class ParsedUrl {
    public final String scheme;
    public final String host;

    public ParsedUrl(HttpUrl url) {
        scheme = url.scheme();
        host = url.host();
    }
}
