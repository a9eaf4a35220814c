/*
 * Stand-in for the image loader's bitmap transformation: scales a decoded bitmap to a size.
 */
package bitmap;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source, int width, int height);
}
