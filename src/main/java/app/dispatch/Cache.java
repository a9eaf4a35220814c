/*
 * A cache of URL models by pooled key; ModelCache holds the entries.
 */
package app.dispatch;
import app.loader.PooledKey;
import app.loader.UrlModel;


public interface Cache {
    default <R> R get(app.loader.PooledKey a0) {
        return null;
    }
    default void put(app.loader.PooledKey a0, app.loader.UrlModel a1) {
    }
}
