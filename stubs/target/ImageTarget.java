/*
 * Stand-in for the image loader's ImageView target: variant 0 sets the bitmap, variant 1 sets it
 * wrapped in a drawable. Placeholder and error drawables go into the view.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageTarget implements Target {
    public final ImageView view;
    public final int variant;

    public ImageTarget(ImageView view, int variant) {
        this.view = view;
        this.variant = variant;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable error) {
        if (error != null) view.setImageDrawable(error);
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        if (variant == 0) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
