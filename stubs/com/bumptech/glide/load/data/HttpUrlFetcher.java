/*
 * Stand-in for the image loader's HTTP URL fetcher: it fetches the model's URL with its headers
 * and the timeout it is given, and returns the body of a 200 answer.
 */
package com.bumptech.glide.load.data;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.loader.UrlModel;

public class HttpUrlFetcher implements DataFetcher {
    final UrlModel model;
    final int timeoutMs;

    public HttpUrlFetcher(UrlModel model, int timeoutMs) {
        this.model = model;
        this.timeoutMs = timeoutMs;
    }

    /** The body, or null when the answer is not 200. */
    public byte[] loadData() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(model.url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            for (Map.Entry<String, String> header : model.headers.values().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
