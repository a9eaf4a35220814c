/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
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
