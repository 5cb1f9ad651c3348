/*
 * A layout that sweeps a bitmap scan line up and down over its children while shading the area
 * below the line. An ObjectAnimator drives setScanPosition by property name from 0 to the view
 * height and back, without end. Each value goes to the scanPosition field and to the
 * BackgroundDrawable, whose invalidation redraws the view. The background fills the area below the
 * line with the overlay color, and dispatchDraw paints the line after the children. The animator
 * field doubles as the running flag: drawing, resizing and saved state all check whether it is
 * null.
 */
package com.welletec.ui.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.welletec.R;
import com.welletec.utils.AndroidVersion;
import com.welletec.utils.L;

/**
 * A ViewGroup that produces a moving scanning line inside it.
 */
public class ScanView extends LinearLayout {

    /**
     * Holds the intrinsic bounds of the scan line bitmap, which are used to scale it to the view.
     */
    private final RectF scanLineDrawableRect;
    private final Matrix localMatrix;
    private final Paint scanPaint;

    private float scanLineHalfHeight;
    private float scanPosition;
    /**
     * This is non-null from a start until cancelAnimation runs, and that includes while the
     * animation is paused.
     */
    private ObjectAnimator animator;

    public ScanView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default overlay is transparent, so without the attribute only the line is visible.
        int viewOverlayColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScanView, defStyleAttr, 0);
            if (a != null) {
                try {
                    viewOverlayColor = a.getColor(R.styleable.ScanView_viewOverlayColor, viewOverlayColor);
                } catch (final Exception e) {
                    L.e("Error while creating the view:", e);
                } finally {
                    a.recycle();
                }
            }
        }

        // The cast requires this resource to be a bitmap drawable, and any other drawable type
        // throws here.
        final BitmapDrawable scanLineDrawable = (BitmapDrawable) ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.ic_vibes_view_scanner_position_marker,
                context.getTheme()
        );
        // CLAMP extends the bitmap's edge pixels across the rest of the canvas. This matters
        // because dispatchDraw fills the whole canvas with this paint.
        final BitmapShader scanLineShader =
                new BitmapShader(scanLineDrawable.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        localMatrix = new Matrix();
        scanLineShader.setLocalMatrix(localMatrix);

        scanPaint = new Paint();
        scanPaint.setShader(scanLineShader);
        // ADD sums the line's colors with the pixels already drawn, so the line brightens the
        // content instead of covering it.
        scanPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

        scanLineDrawableRect = new RectF(0, 0,
                scanLineDrawable.getIntrinsicWidth(), scanLineDrawable.getIntrinsicHeight());

        // setScanPosition casts getBackground back to this type, so a different background set
        // later would make that cast fail.
        setBackground(new BackgroundDrawable(viewOverlayColor));
    }

    @Keep
    public void setScanPosition(final float scanPosition) {
        this.scanPosition = scanPosition;
        ((BackgroundDrawable) getBackground()).setScanPosition(scanPosition);
    }

    public void startAnimationWithDelay() {
        cancelAnimation();

        // The delay is the platform's medium animation duration.
        int delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        animator = createAnimation();
        animator.setStartDelay(delay);
        animator.start();
    }

    public void startAnimation() {
        cancelAnimation();

        animator = createAnimation();
        animator.start();
    }

    private ObjectAnimator createAnimation() {
        // This reads getHeight now, so an animator built before layout runs from 0 to 0.
        // onSizeChanged restarts it once the real height is known.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "scanPosition", 0f, getHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // The view renders into a hardware layer while the line moves, and the layer is
                // dropped again after the animation ends.
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // onAnimationEnd may be called while the view is being drawn
                // We have to delay here up to the next execution cycle
                ScanView.this.post(() -> setLayerType(View.LAYER_TYPE_NONE, null));
            }
        });
        // With infinite reverse repeat, the line goes from 0 to the height in 3000 ms and then
        // back. The end callback therefore arrives only through cancel.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        return animator;
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Clearing the field stops dispatchDraw from painting the line and makes saved state
            // record the animation as not running.
            animator.cancel();
            animator = null;
        }
    }

    public void pauseAnimation() {
        if (animator != null) {
            // The animator stays non-null, so the line remains drawn at its frozen position and a
            // save still records the animation as running.
            animator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the endless animator when the view leaves the window.
        cancelAnimation();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // This is half the bitmap's height once it is scaled to the view width. For example, a
        // 100x20 bitmap in a 500 px wide view gives 500 * 10 / 100 = 50.
        scanLineHalfHeight = w * scanLineDrawableRect.centerY() / scanLineDrawableRect.width();

        // Restart so the animation covers the new height
        if (animator != null) {
            startAnimation();
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        if (animator != null) {
            // Ensure the scan line drawable fills at least one dimension and only scales by the same amount in the other
            // dimension (maintains aspect ratio)
            final float sizeRatio = Math.min(
                    (float) canvas.getWidth() / scanLineDrawableRect.width(),
                    (float) canvas.getHeight() / scanLineDrawableRect.height());

            localMatrix.reset();
            localMatrix.setScale(sizeRatio, sizeRatio);
            // When the scale is bound by width, as scanLineHalfHeight assumes, this puts the
            // line's centre at height - scanPosition: position 0 is the bottom edge and full
            // height is the top. For example, height 800 with position 200 centres the line at y
            // 600, which is where the background overlay begins.
            localMatrix.postTranslate(0, canvas.getHeight() - scanPosition - scanLineHalfHeight);

            // The matrix is reapplied every frame so the shader picks up this frame's scale and
            // offset.
            scanPaint.getShader().setLocalMatrix(localMatrix);

            canvas.drawPaint(scanPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();

        final boolean isRunning = animator != null;
        // Only whether an animator exists is saved, not the line's position, and it is wrapped in
        // a Bundle under a fixed key.
        bundle.putParcelable("ScanView.STATE", new State(super.onSaveInstanceState(), isRunning));

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (state instanceof Bundle) {
            final State viewState = ((Bundle) state).getParcelable("ScanView.STATE");
            // The animation restarts from position 0. If the height is still 0 at this point,
            // onSizeChanged restarts it again after layout.
            if (viewState.isAnimationRunning()) {
                startAnimation();
            }
            super.onRestoreInstanceState(viewState.getSuperState());
        } else {
            // Any state that is not this view's Bundle is ignored, and the parent restores an
            // empty state.
            super.onRestoreInstanceState(View.BaseSavedState.EMPTY_STATE);
        }
    }

    /**
     * A Drawable that fills the area below the scan line with the overlay color.
     */
    public static class BackgroundDrawable extends Drawable {

        private final Paint overlayPaint = new Paint();
        private float scanPosition;

        public BackgroundDrawable(final int viewOverlayColor) {
            overlayPaint.setColor(viewOverlayColor);
        }

        public void setScanPosition(final float scanPosition) {
            this.scanPosition = scanPosition;
            // invalidateSelf makes the host view redraw, and that redraw also reruns
            // ScanView.dispatchDraw for the line.
            invalidateSelf();
        }

        @Override
        public void draw(final Canvas canvas) {
            final int canvasWidth = canvas.getWidth();
            final int canvasHeight = canvas.getHeight();

            // Both branches fill from canvasHeight - scanPosition down to the bottom edge, so
            // position 0 fills nothing and a position equal to the height fills everything.
            if (AndroidVersion.isLollipopOrAbove()) {
                canvas.clipRect(0, canvasHeight - scanPosition, canvasWidth, canvasHeight);
                canvas.drawColor(overlayPaint.getColor());
            } else {
                canvas.drawRect(0, canvasHeight - scanPosition, canvasWidth, canvasHeight, overlayPaint);
            }
        }

        @Override
        public void setAlpha(final int alpha) {
            // Not used
        }

        @Override
        public void setColorFilter(final ColorFilter colorFilter) {
            // Not used
        }

        @Override
        public int getOpacity() {
            // The drawable is translucent because only part of its bounds is filled and the
            // overlay color may itself be see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }

    protected static class State extends BaseSavedState {

        private final boolean isAnimationRunning;

        /**
         * Parcelable requires this so the framework can rebuild a State from a parcel.
         */
        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(final Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(final int size) {
                return new State[size];
            }
        };

        protected State(final Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: the parent's data first,
            // then one byte, where any nonzero value means running.
            isAnimationRunning = in.readByte() != 0;
        }

        public State(final Parcelable superState, final boolean isAnimationRunning) {
            super(superState);

            this.isAnimationRunning = isAnimationRunning;
        }

        public boolean isAnimationRunning() {
            return isAnimationRunning;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);

            dest.writeByte((byte) (isAnimationRunning ? 1 : 0));
        }

    }

}
