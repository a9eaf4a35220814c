/*
 * Stand-in for the image loader's CenterCrop transformation.
 */
package bitmap;

import android.graphics.Bitmap;

public class CenterCrop implements Transformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float scaleX = width / (float) source.getWidth();
        float scaleY = height / (float) source.getHeight();
        float scale = Math.max(scaleX, scaleY);
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }
}
