/*
 * Stand-in for the image loader's target: what a request shows its progress and result on.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface Target {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable error);

    void onResourceReady(Bitmap bitmap);
}
