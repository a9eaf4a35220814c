/*
 * Stand-in for the image loader's preload target: the request fills the memory cache at the given
 * size and nothing is shown.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class PreloadTarget implements Target {
    public final RequestManager manager;
    public final int width;
    public final int height;

    public PreloadTarget(RequestManager manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable error) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        manager.clear(this);
    }
}
