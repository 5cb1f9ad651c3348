/*
 * An ObjectAnimator or caller sets progress, which invalidates the drawable; draw turns progress
 * over threshold into a width fraction and paints a rounded rectangle with that width in the
 * bounds' height.
 */
package com.welletec.ui.shared.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A pill filled from the left in proportion to progress out of threshold. progress is a float
 * property so that an ObjectAnimator can drive it.
 */
public class TrackProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A value of zero or less makes draw paint nothing.
     */
    private final int threshold;
    private float progress;

    public TrackProgressDrawable(int color, int threshold) {
        this.threshold = threshold;
        paint.setColor(color);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Invalidating on every set makes each animated frame redraw.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn at zero progress, and a non-positive threshold would divide by zero or
        // invert the fraction.
        if (threshold <= 0 || progress <= 0) {
            return;
        }
        // Progress past the threshold is clamped to a full bar.
        float fraction = Math.min(progress / threshold, 1f);
        float radius = getBounds().height() / 2f;
        rect.set(getBounds());
        // For bounds 200x20 and threshold 10, progress 5 gives right = left + max(20, 100) = left
        // + 100; progress 0.5 gives max(20, 10), a 20-wide circle, so tiny progress still shows a
        // round dot.
        rect.right = rect.left + Math.max(2 * radius, rect.width() * fraction);
        canvas.drawRoundRect(rect, radius, radius, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
