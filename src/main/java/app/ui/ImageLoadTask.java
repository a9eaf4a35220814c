/*
 * Completion callback attached to each image request. It marks the item loaded and stamps its key
 * with an expiry one TTL ahead in the loader's map. For mode 0 with a non-empty key, it also posts
 * a DeferredTask on the loader's main-thread handler 1.2 seconds later.
 */
package app.ui;

import android.os.SystemClock;
import android.widget.ImageView;

import app.dispatch.DeferredTask;

public final class ImageLoadTask {
    public final ImageLoader loader;
    public final ImageItem item;
    public final int mode;
    public final ImageView view;

    public ImageLoadTask(ImageLoader loader, ImageItem item, int mode, ImageView view) {
        this.loader = loader;
        this.item = item;
        this.mode = mode;
        this.view = view;
    }

    public final void onLoaded() {
        item.loaded = true;
        loader.failedUntil.put(item.key, SystemClock.elapsedRealtime() + ImageLoader.TTL_MS);
        if (mode != 0 || item.key.isEmpty()) {
            loader.failedUntil.put(item.key, SystemClock.elapsedRealtime() + ImageLoader.TTL_MS);
            return;
        }
        loader.handler.postDelayed(new DeferredTask(this, view, item, 2), 1200L);
    }
}
