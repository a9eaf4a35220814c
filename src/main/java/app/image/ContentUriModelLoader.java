/*
 * Handles media-store content URIs on API 29 and later by wrapping each URI in a ModelKey and a
 * UriFetcher. The fetcher receives the context, both delegate loaders, the requested size, the
 * options and the target modelClass.
 */
package app.image;

import app.key.ModelKey;
import app.loader.LoadData;
import app.loader.ModelLoader;
import app.options.LoadOptions;
import app.util.UriUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * A {@link ModelLoader} for content URIs that delegates to file and URI loaders.
 */
public final class ContentUriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final Class modelClass;
    public final ModelLoader uriLoader;

    public ContentUriModelLoader(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class modelClass) {
        // Keeps only the application context, so a long-lived loader does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.modelClass = modelClass;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        return new LoadData(new ModelKey(uri), new UriFetcher(this.context, this.fileLoader, this.uriLoader, uri, width, height, options, this.modelClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Below API 29, every URI is refused regardless of its form.
        return Build.VERSION.SDK_INT >= 29 && UriUtils.isMediaStoreUri(uri);
    }
}
