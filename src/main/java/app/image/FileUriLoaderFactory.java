/*
 * Creates ContentUriModelLoader instances from two loaders fetched from the multi-factory, one for
 * File models and one for Uri models, both producing the configured modelClass, and passes them in
 * the constructor's file-then-uri order.
 */
package app.image;

import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;
import app.loader.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class modelClass;

    public FileUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new ContentUriModelLoader(this.context, multiFactory.getLoader(File.class, modelClass), multiFactory.getLoader(Uri.class, modelClass), modelClass);
    }
}
