/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package http;

import java.io.IOException;

import okio.BufferedSource;

public class ResponseBody {
    public final okhttp3.ResponseBody raw;

    public ResponseBody(okhttp3.ResponseBody raw) {
        this.raw = raw;
    }

    public BufferedSource source() {
        return raw.source();
    }

    public String string() throws IOException {
        return raw.string();
    }
}
