/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.image;
import android.content.Context;
import android.net.Uri;
import app.loader.ModelLoader;
import app.options.LoadOptions;
import com.bumptech.glide.load.data.DataFetcher;


public class UriFetcher implements DataFetcher {
    public UriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height,
            LoadOptions options, Class modelClass) {
    }
    public UriFetcher() {
    }
}
