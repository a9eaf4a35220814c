/*
 * Draws a filled centre dot with two rings of arcs on its left and right, scaled from a 48-unit
 * design grid into the current bounds. When selected, it switches colour and adds a pulse ring
 * whose size and fade follow the drawable level, so calling setLevel animates it through
 * onLevelChange.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class LoadingDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha = 0xFF;
    public boolean selected;

    @Override
    public boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // Maps the 48-unit design onto 80% of the shorter side; e.g. 60x60 bounds give 60*0.8/48 =
        // 1.0, so the dot radius is 3.5 px and the rings sit at 8 and 13 px.
        float scale = Math.min((float) bounds.width(), (float) bounds.height()) * 0.8f / 48f;
        paint.setColor(selected ? 0xFFFF4B4B : 0xFFB7C3CE);
        // setColor resets alpha to the colour's own value, so the stored alpha has to be applied
        // after it.
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, 3.5f * scale, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * scale);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int ring = 0; ring < 2; ring++) {
            float radius = (8 + ring * 5) * scale;
            // Each ring is two 110-degree arcs, one centred on the right (starting at -55) and one
            // on the left (starting at 125), which leaves gaps at the top and bottom.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -55f, 110f, false, paint);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 125f, 110f, false, paint);
        }
        if (selected) {
            // The level (0..1000) drives an expanding, fading pulse ring
            float progress = getLevel() / 1000f;
            // e.g. level 500 gives progress 0.5, alpha round(255*0.55*0.5) = 70 and radius
            // 13*scale; at level 1000 the ring is fully transparent.
            paint.setAlpha(Math.round((alpha * 0.55f) * (1f - progress)));
            paint.setStrokeWidth(1.5f * scale);
            canvas.drawCircle(cx, cy, (8f + progress * 10f) * scale, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return android.graphics.PixelFormat.TRANSLUCENT;
    }
}
