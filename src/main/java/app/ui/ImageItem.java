/*
 * Record for one image: ImageLoader uses its key both as the image URL and as the expiry key.
 */
package app.ui;

public final class ImageItem {
    public String id;
    public String key;
    public boolean loaded;
    public String url;
}
