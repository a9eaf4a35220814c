/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.image;
import android.content.Context;
import android.net.Uri;
import app.loader.ModelLoader;
import app.options.LoadOptions;


public class UriFetcher implements com.bumptech.glide.load.data.DataFetcher {
    public UriFetcher(android.content.Context a0, app.loader.ModelLoader a1, app.loader.ModelLoader a2, android.net.Uri a3, int a4, int a5, app.options.LoadOptions a6, java.lang.Class a7) {
    }
    public UriFetcher() {
    }
}
