/*
 * The app's image URL model: a URL and the headers sent with it.
 */
package app.loader;

public final class GlideUrl extends UrlModel {
    public GlideUrl(String url, LazyHeaders headers) {
        super(url, headers);
    }
}
