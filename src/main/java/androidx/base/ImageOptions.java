/*
 * A Picasso transformation that draws the source into a new width-by-height bitmap. The output is
 * clipped to a rounded rectangle of the set radius and, if scaleToFit is set, scaled to cover it.
 * Picasso caches results by key, so callers must give different options different keys.
 */
package androidx.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class ImageOptions implements Transformation {
    private final String key;
    public int width;
    public int height;
    public boolean scaleToFit;
    private int radius;

    public ImageOptions(String key) {
        this.key = key;
    }

    /** Type 0, the only one used, rounds all four corners. */
    public void setRoundRadius(int radius, int type) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // width and height must be set above 0 first, or createBitmap throws.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque round rect is a mask: with SRC_IN, the bitmap drawn next keeps only the
        // pixels inside it, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Cover scale: a 60x60 source into 300x400 takes max(5, 6.67) = 6.67, so both sides fill
        // and the overflow is cropped; without scaleToFit the source keeps its own size.
        float scale = scaleToFit ? Math.max(width / (float) source.getWidth(), height / (float) source.getHeight()) : 1;
        // Scaling about the centre while the source is drawn centred keeps the crop symmetric.
        canvas.scale(scale, scale, width / 2f, height / 2f);
        canvas.drawBitmap(source, (width - source.getWidth()) / 2f, (height - source.getHeight()) / 2f, paint);
        // A new bitmap is returned, so Picasso requires the source to be recycled here.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return key;
    }
}
