/*
 * A cache of URL models by pooled key; ModelCache holds the entries.
 */
package app.dispatch;
import app.loader.PooledKey;
import app.loader.UrlModel;


public interface Cache {
    default <R> R get(PooledKey key) {
        return null;
    }
    default void put(PooledKey key, UrlModel model) {
    }
}
