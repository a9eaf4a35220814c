/*
 * An image URL with the headers sent with it. Two models are equal when both match, so the model
 * cache can hand back one instance per URL and headers.
 */
package app.loader;

import java.net.URL;
import java.util.Collections;

import load.Key;

public class UrlModel implements Key {
    public final String url;
    public final LazyHeaders headers;

    public UrlModel(URL url) {
        this(url.toString(), new LazyHeaders(Collections.emptyMap()));
    }

    public UrlModel(String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UrlModel && url.equals(((UrlModel) other).url)
                && headers.values().equals(((UrlModel) other).headers.values());
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + headers.values().hashCode();
    }
}
