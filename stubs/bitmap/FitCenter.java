/*
 * Stand-in for the image loader's FitCenter transformation.
 */
package bitmap;

import android.graphics.Bitmap;

public class FitCenter implements Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float scaleX = width / (float) source.getWidth();
        float scaleY = height / (float) source.getHeight();
        float scale = Math.min(scaleX, scaleY);
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
