/*
 * Paints a bitmap into a circle through a BitmapShader. Each bounds change runs updateDstRect,
 * which fits a centred square into the bounds and sets the shader's matrix so the bitmap covers
 * that square. draw then paints an oval over that square with the shaded paint. mDstRect, dstRectF
 * and the shader matrix are shared between the bounds update and draw, so draw has an empty square
 * until bounds have been set.
 */
package com.welletec.ui.shared.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to the largest circle centred in the bounds.
 */
public class CircleBitmapDrawable extends Drawable {
    /**
     * Anti-aliasing smooths the circle's edge, and bitmap filtering smooths the scaled image.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Bitmap bitmap;
    private final Matrix shaderMatrix = new Matrix();
    private final RectF dstRectF = new RectF();
    /**
     * The square the circle is drawn in; valid after updateDstRect.
     */
    final Rect mDstRect = new Rect();

    protected CircleBitmapDrawable(final Bitmap b) {
        bitmap = b;
        // CLAMP repeats edge pixels outside the bitmap, but the scale in updateDstRect keeps the
        // square inside the scaled image.
        paint.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    void updateDstRect() {
        Rect bounds = getBounds();
        int side = Math.min(bounds.width(), bounds.height());
        mDstRect.set(0, 0, side, side);
        // For bounds 200x100 at the origin, side is 100 and the offset is (100-50, 50-50), giving
        // the square 50..150 by 0..100.
        mDstRect.offset(bounds.centerX() - side / 2, bounds.centerY() - side / 2);
        dstRectF.set(mDstRect);

        // Scales the bitmap to cover the square and centres it.
        float scale = side / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 400x200 bitmap and side 100, scale is 0.5, so the image becomes 200x100; the
        // translate places it at (100-100, 50-50), and the square shows its middle half.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dstRectF.centerX() - bitmap.getWidth() * scale / 2f,
                dstRectF.centerY() - bitmap.getHeight() * scale / 2f);
        paint.getShader().setLocalMatrix(shaderMatrix);
    }

    public float getCornerRadius() {
        // Half the square's side, which is the circle's radius; it is 0 before the first bounds
        // update.
        return mDstRect.width() / 2f;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateDstRect();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(dstRectF, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The area outside the circle is left unpainted, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the unscaled bitmap size; draw uses the bounds, not this size.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
