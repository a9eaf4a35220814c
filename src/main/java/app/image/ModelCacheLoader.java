/*
 * Turns a UrlModel into LoadData by first swapping it for an equal model already held in the
 * memory cache's model cache. It then pairs the model with a fetcher built with the TIMEOUT value
 * read from the options; that option is created with 2500.
 */
package app.image;

import app.dispatch.Cache;
import app.dispatch.MemoryCache;
import app.loader.LoadData;
import app.loader.ModelCache;
import app.loader.ModelLoader;
import app.loader.PooledKey;
import app.loader.UrlModel;
import app.options.LoadOption;
import app.options.LoadOptions;

import com.bumptech.glide.load.data.HttpUrlFetcher;

/** Builds load data for URL models, reusing an equal cached model when one exists. */
public final class ModelCacheLoader implements ModelLoader {
    public static final LoadOption TIMEOUT = LoadOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final MemoryCache cache;

    public ModelCacheLoader(MemoryCache memoryCache) {
        this.cache = memoryCache;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        UrlModel urlModel = (UrlModel) model;
        if (cache != null) {
            // The lookup key comes from a pool and goes back right after get. A fresh key is
            // obtained for put, so the stored entry never shares a key object the pool hands out
            // again.
            PooledKey cacheKey = PooledKey.obtain(urlModel);
            Cache modelCache = (ModelCache) cache.modelCache;
            Object cached = modelCache.get(cacheKey);
            synchronized (PooledKey.pool) {
                PooledKey.pool.offer(cacheKey);
            }
            // On a miss, the incoming model becomes the cached one. On a hit, the cached equal
            // model replaces it, so later loads of the same URL use one instance.
            if (cached == null) {
                modelCache.put(PooledKey.obtain(urlModel), urlModel);
            } else {
                urlModel = (UrlModel) cached;
            }
        }
        int timeoutMs = (Integer) options.get(TIMEOUT);
        return new LoadData(urlModel, new HttpUrlFetcher(urlModel, timeoutMs));
    }

    /**
     * Accepts every model, but buildLoadData casts to UrlModel without checking, so this loader
     * must only receive UrlModel inputs.
     */
    @Override
    public final boolean handles(Object model) {
        return true;
    }
}
