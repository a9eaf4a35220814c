/*
 * The app's image URL model: a URL and the headers sent with it.
 */
package app.loader;

public final class GlideUrl {
    public final String url;
    public final LazyHeaders headers;

    public GlideUrl(String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }
}
