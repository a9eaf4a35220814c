/*
 * The URL models in use, at most 250, the least recently used dropped first.
 */
package app.loader;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch.Cache;

/**
 * Keeps URL models by pooled key in an access-ordered map, so a get counts as use, and get and put
 * share one synchronized store of at most 250 entries.
 */
public class ModelCache implements Cache {
    private final LinkedHashMap<PooledKey, UrlModel> models = new LinkedHashMap<PooledKey, UrlModel>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<PooledKey, UrlModel> eldest) {
            // Checked after each put: the 251st distinct key evicts the entry read or written
            // longest ago.
            return size() > 250;
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <R> R get(PooledKey key) {
        return (R) models.get(key);
    }

    @Override
    public synchronized void put(PooledKey key, UrlModel model) {
        models.put(key, model);
    }
}
