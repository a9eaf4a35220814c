/*
 * Adapts a model before handing it to a delegate loader, depending on kind: kind 0 turns a String
 * into a Uri, and any other kind wraps a URL in UrlModel. handles accepts every model for every
 * kind.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import app.options.LoadOptions;

public final class UriModelLoader
    implements ModelLoader
{

    public final int kind;
    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader delegate, int kind)
    {
        this.kind = kind;
        this.delegate = delegate;
    }

    public final boolean handles(Object model)
    {
        switch (kind)
        {
        default:
            return true;

        case 0:
            String url = (String) model;
            break;
        }
        return true;
    }

    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options)
    {
        switch (kind)
        {
        default:
            // The URL branch forwards without asking delegate.handles.
            URL url = (URL) model;
            return delegate.buildLoadData(new UrlModel(url), width, height, options);

        case 0:
            String s = (String) model;
            Uri uri;
            // A null or empty string gives no Uri, so null LoadData is returned.
            LoadData loadData = null;
            if (TextUtils.isEmpty(s))
            {
                uri = null;
            } else
            if (s.charAt(0) == '/')
            {
                uri = Uri.fromFile(new File(s));
            } else
            {
                // A string without a scheme, such as logo.png, is read as a relative file path.
                uri = Uri.parse(s);
                if (uri.getScheme() == null)
                {
                    uri = Uri.fromFile(new File(s));
                }
            }
            if (uri != null)
            {
                // Null is also returned when the delegate refuses the Uri.
                if (delegate.handles(uri))
                {
                    loadData = delegate.buildLoadData(uri, width, height, options);
                }
            }
            return loadData;
        }
    }
}
