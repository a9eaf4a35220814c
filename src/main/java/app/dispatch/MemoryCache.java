/*
 * The image loader's memory-side caches; ModelCacheLoader reads the model cache.
 */
package app.dispatch;

public class MemoryCache {
    public Object modelCache;
}
